/*
 * An empty view model with no constructor parameters, properties or methods.
 */
package pushmessages

import androidx.lifecycle.ViewModel

class PushMessageHandler : ViewModel()
