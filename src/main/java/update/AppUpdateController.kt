package update

/**
 * What holds the app's in-app update manager and offers the restart once an update is downloaded:
 * the app's activity base (its update snackbar's action is the merged listener's kind 2).
 */
typealias AppUpdateController = base.BaseActivity
