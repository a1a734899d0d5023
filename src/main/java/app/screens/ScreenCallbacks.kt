package app.screens

import app.countdown.CountdownController

/** Callbacks without arguments, by kind. 9: a countdown ended, its controller is told. */
class ScreenCallbacks(private val owner: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            9 -> (owner as CountdownController).onCountdownFinished()
        }
    }
}
