/*
 * Base type pairing a destination class with an optional extras Bundle.
 */
package navigation

import android.os.Bundle

abstract class LaunchTarget(
    val extras: Bundle?,
    val clazz: Class<*>,
)
