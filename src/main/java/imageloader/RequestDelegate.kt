/*
 * Binds one image load's coroutine job to a lifecycle and to the request manager of the target's
 * view. start registers the delegate as a lifecycle observer, and the target too if it is one. It
 * then disposes whatever delegate the view's manager held and installs this one. dispose cancels
 * the job and undoes both registrations. restart re-installs the delegate on a detached view and
 * aborts the caller, and onDestroy has the manager clear its request.
 */
package imageloader

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import helpers.StringFormatter
import coil.target.ImageViewTarget
import coil.target.Target
import coil.size.SizeResolver
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import coil.ImageLoader

class RequestDelegate(
        val imageLoader: ImageLoader,
        val request: ImageRequest,
        val target: Target,
        val lifecycle: Lifecycle,
        val job: Job
) : RequestDisposable {

    override fun start() {
        lifecycle.addObserver(this)

        (target as? LifecycleObserver)?.let {
            // Removing first means the target stays registered once and is placed after this
            // delegate in the observer order.
            lifecycle.removeObserver(it)
            lifecycle.addObserver(it)
        }

        val requestManager = SizeResolver.getRequestManager((target as ImageViewTarget).view)
        // Only one delegate per view stays live: the previous one's job is cancelled before this
        // one takes its place.
        requestManager.delegate?.dispose()
        requestManager.delegate = this
    }

    fun dispose() {
        job.cancel()

        (target as? LifecycleObserver)?.let { lifecycle.removeObserver(it) }

        lifecycle.removeObserver(this)
    }

    override fun restart() {
        // Nothing to do while the target view is attached.
        if ((target as ImageViewTarget).view.isAttachedToWindow) return

        val viewRequestManager = SizeResolver.getRequestManager(target.view)
        viewRequestManager.delegate?.dispose()
        viewRequestManager.delegate = this
        // Throwing cancels the calling coroutine. The installed delegate lets the manager enqueue
        // the request again when the view is reattached.
        throw CancellationException("'ViewTarget.view' must be attached to a window.")
    }

    override fun complete() {
    }

    override fun onCreate(owner: LifecycleOwner) {
        StringFormatter.lifecycleOnCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        StringFormatter.lifecycleOnStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        StringFormatter.lifecycleOnResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        // NOP
    }

    override fun onStop(owner: LifecycleOwner) {
        // NOP
    }

    override fun onDestroy(owner: LifecycleOwner) {
        SizeResolver.getRequestManager((target as ImageViewTarget).view).clearRequest()
    }
}
