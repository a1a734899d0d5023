/*
 * Turns off the loading flag of the fragment's post-purchase view model when invoked as a
 * no-argument lambda.
 */
package app.postpurchase.email

import com.app.tgtg.activities.postpurchase.email.AddEmailFragment

/**
 * Lambda that resets the loading state of the post-purchase view model.
 */
class LoadingStateReset(
    private val fragment: AddEmailFragment,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        // The next-screen type, the close type and any other value all run the same
        // setLoading(false) call.
        when (type) {
            TYPE_NEXT_SCREEN -> {
                fragment.postPurchaseViewModel.value.setLoading(false)
            }
            else -> {
                fragment.postPurchaseViewModel.value.setLoading(false)
            }
        }
    }

    companion object {
        const val TYPE_NEXT_SCREEN = 0
        
        const val TYPE_CLOSE = 1
    }
}
