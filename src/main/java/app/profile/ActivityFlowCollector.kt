/*
 * Runs one coroutine step for the profile screen. It passes the main activity's eventFlow, along
 * with a new ProfileEventCollector for the fragment, to c8.i_2.o, using itself as the
 * continuation. invoke builds a fresh instance for each call and runs it with Unit.
 */
package app.profile

import Lc.C_2
import Oc.u0_2
import com.app.tgtg.activities.main.MainActivity

class ActivityFlowCollector(
    private val activity: MainActivity,
    private val fragment: ProfileFragment,
    continuation: sc.a_2?,
) : uc.i_2(2, continuation),
    Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(value: Any?, continuation: sc.a_2): sc.a_2 =
        ActivityFlowCollector(activity, fragment, continuation)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as C_2, p2 as sc.a_2) as ActivityFlowCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = tc.a_2.COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                oc.o_2.b(result)
                val eventFlow: u0_2 = activity.eventFlow
                val profileEventCollector = ProfileEventCollector(fragment, null)
                // label is set to 1 before the call. If the call returns COROUTINE_SUSPENDED, the
                // later resume ends the step with Unit, and any other label throws.
                label = 1
                if (c8.i_2.o(eventFlow, profileEventCollector, this) === suspended) {
                    return suspended
                }
            }
            1 -> oc.o_2.b(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
