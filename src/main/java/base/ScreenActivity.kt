package base

/** The base of the screens that name ScreenActivity: the app's one activity base. */
typealias ScreenActivity = BaseActivity
