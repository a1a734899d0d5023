package app.modules

/**
 * A module of the app graph. AppComponent takes four of them, told apart by position.
 */
class AppModule
