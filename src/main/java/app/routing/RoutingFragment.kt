package app.routing

import androidx.fragment.app.Fragment

/**
 * A fragment that hands a navigation target on: LambdaDispatcher kind 8 starts the target's
 * activity from it (and clears the task when the target asks for it).
 */
open class RoutingFragment : Fragment()
