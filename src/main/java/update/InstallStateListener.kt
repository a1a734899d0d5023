package update

import com.google.android.play.core.install.InstallState

/**
 * A screen told of the in-app update's install states (Play's app update), e.g. to offer the
 * restart once the update is downloaded.
 */
interface InstallStateListener {
    fun onDownloaded(installState: InstallState)
}
