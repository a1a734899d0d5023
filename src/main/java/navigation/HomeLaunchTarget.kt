package navigation

import home.HomeActivity

/**
 * Launch target for HomeActivity that never carries extras.
 */
class HomeLaunchTarget : LaunchTarget(null, HomeActivity::class.java)
