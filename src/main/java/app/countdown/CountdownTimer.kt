package app.countdown

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * What a countdown runs on: the scope its job is launched in, the job while it runs, and the time
 * left, which each tick hands on.
 */
interface CountdownTimer {
    val scope: CoroutineScope
    var job: Job?

    fun onTick(millisLeft: Long)
}
