package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.event.SingleEvent
import com.app.tgtg.model.local.GenericErrors

/**
 * Base of the view models that run one request at a time and show its failure as a generic error.
 */
open class ErrorHandlerViewModel : ViewModel() {
    var requestInProgress: Boolean = false
    val loading = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<SingleEvent<GenericErrors>>()
}
