package navigation

import com.app.tgtg.activities.main.MainActivity

/**
 * Launch target for the home screen (MainActivity) that never carries extras.
 */
class HomeLaunchTarget : LaunchTarget(null, MainActivity::class.java)
