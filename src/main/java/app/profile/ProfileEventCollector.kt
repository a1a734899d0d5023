/*
 * Handles one event per run. create stores the event on a new instance for the fragment, and
 * invokeSuspend casts it to AppEvent and hands it to the fragment view model's eventHandler.
 * invoke builds that instance and runs it at once with Unit.
 */
package app.profile

import events.AppEvent

class ProfileEventCollector(
    private val fragment: ProfileFragment,
    continuation: sc.a_2?,
) : uc.i_2(2, continuation),
    Function2<Any?, Any?, Any?> {
    var label: Int = 0
    var event: Any? = null

    override fun create(
        value: Any?,
        continuation: sc.a_2,
    ): sc.a_2 {
        val profileEventCollector = ProfileEventCollector(fragment, continuation)
        profileEventCollector.event = value
        return profileEventCollector
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as AppEvent, p2 as sc.a_2) as ProfileEventCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                oc.o_2.b(result)
                val event = this.event as AppEvent
                val viewModel = fragment.viewModel
                // The result of onEvent is not checked, so this step never returns
                // COROUTINE_SUSPENDED and always ends with Unit.
                label = 1
                viewModel.eventHandler.onEvent(event)
            }

            1 -> oc.o_2.b(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
