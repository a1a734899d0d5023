package app.countdown

/** A countdown's tick: the time left goes to [timer], then to [next] when one is given. */
class CountdownUpdate(private val timer: CountdownTimer, private val next: ((Long) -> Unit)?) : (Long) -> Unit {
    override fun invoke(millisLeft: Long) {
        timer.onTick(millisLeft)
        next?.invoke(millisLeft)
    }
}
