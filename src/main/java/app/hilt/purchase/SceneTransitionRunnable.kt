package app.hilt.purchase

import android.transition.AutoTransition
import android.transition.Scene
import android.transition.TransitionManager
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment

/** Goes to the share scene (kind 0); once it is in, the transition's listener shows Continue. */
class SceneTransitionRunnable(
    private val fragment: PurchaseSuccessFragment,
    private val scene: Scene,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        val transition = AutoTransition()
        transition.addListener(PurchaseTransitionListener(fragment, kind))
        TransitionManager.go(scene, transition)
    }
}
