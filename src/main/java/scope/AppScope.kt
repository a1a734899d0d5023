package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app-wide coroutine scope, for work that outlives a screen.
 */
class AppScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default)
