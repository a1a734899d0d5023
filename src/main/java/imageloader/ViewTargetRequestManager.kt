/*
 * Holds, per view, the current ViewTargetRequest, the delegate running it and a pending cleanup
 * job, with access to the request synchronized. On reattach the delegate's request is enqueued
 * again and isRestart is set, so the next main-thread getOrCreateRequest reuses the stored request
 * once instead of making a new one. Detaching disposes the delegate, and clearRequest schedules
 * its disposal on the main thread.
 */
package imageloader

import android.os.Looper
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import coil.RealImageLoader

class ViewTargetRequestManager(view: View) : View.OnAttachStateChangeListener {

    var request: ViewTargetRequest? = null
    var job: Job? = null
    var delegate: RequestDelegate? = null
    var isRestart = false

    @Synchronized
    fun clearRequest() {
        job?.cancel()
        // Releases the current delegate on the main thread.
        job = GlobalScope.launch(Dispatchers.Main.immediate) {
            delegate?.dispose()
            delegate = null
        }
        request = null
    }

    @Synchronized
    fun getOrCreateRequest(): ViewTargetRequest {
        val request = request
        if (request != null && Looper.myLooper() == Looper.getMainLooper() && this.isRestart) {
            this.isRestart = false
            return request
        }

        job?.cancel()
        job = null

        return ViewTargetRequest().apply {
            this@ViewTargetRequestManager.request = this
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        val delegate = delegate

        if (delegate == null) {
            return
        }
        this.isRestart = true
        (delegate.imageLoader as RealImageLoader).enqueue(delegate.request)
    }

    override fun onViewDetachedFromWindow(v: View) {
        delegate?.dispose()
    }
}
