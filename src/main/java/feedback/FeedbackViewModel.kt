package feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The feedback screen's state: the text the user has written. */
class FeedbackViewModel : ViewModel() {
    val feedbackText = MutableLiveData<String>()
}
