/*
 * Builds an InstallState from each broadcast received and passes it to the listener's
 * onDownloaded; only the status and the package name vary.
 */
package charityorder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import update.InstallStateListener

/**
 * Passes an install state broadcast (its "install.status" extra, one of Play's InstallStatus
 * values) on to the screen as an InstallState.
 */
class InstallStateReceiver(private val listener: InstallStateListener) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent and a missing extra both give InstallStatus.UNKNOWN.
        val status = intent?.getIntExtra("install.status", InstallStatus.UNKNOWN) ?: InstallStatus.UNKNOWN
        // A null context gives an empty package name.
        val packageName = context?.packageName.orEmpty()
        // The error code and both byte counts are always zero.
        listener.onDownloaded(object : InstallState() {
            override fun installErrorCode(): Int = 0
            override fun installStatus(): Int = status
            override fun bytesDownloaded(): Long = 0L
            override fun totalBytesToDownload(): Long = 0L
            override fun packageName(): String = packageName
        })
    }
}
