package screens

/** The web view's base: the app's activity base, base.BaseActivity, under the name it uses. */
typealias BaseComponentActivity = base.BaseActivity
