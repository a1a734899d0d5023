package app.core

/** Switches the server sends per user; ExperimentManager.get reads each by its name. */
enum class RemoteFlag {
    APP_CM_DISABLE_MAP_VIEW,
    APP_NEW_BROWSE,
}
