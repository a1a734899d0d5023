package app.welcome

interface WelcomeActivityInjector
