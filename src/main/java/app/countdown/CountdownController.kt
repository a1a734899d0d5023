package app.countdown

/** What is told once a countdown reaches its end. */
interface CountdownController {
    fun onCountdownFinished()
}
