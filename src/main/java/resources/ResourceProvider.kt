package resources

import android.content.Context

/**
 * Gives code without a Context of its own the application's resources.
 */
class ResourceProvider(val context: Context)
