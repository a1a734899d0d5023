/*
 * Transition listener that reacts only when a transition ends, posting an ItemViewModelImpressions
 * task for the stored fragment onto the UI thread; start, cancel, pause and resume do nothing.
 */
package app.hilt.purchase;

import android.app.Activity;
import android.transition.Transition;

import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment;

public final class PurchaseTransitionListener implements Transition.TransitionListener {
    public final PurchaseSuccessFragment fragment;
    public final int mode;

    public PurchaseTransitionListener(PurchaseSuccessFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // Mode 0 posts the task with code 3 and every other mode posts it with code 4; a fragment
        // no longer attached to an activity gets nothing posted.
        switch (mode) {
            case 0:
                Activity activity1 = fragment.getActivity();
                if (activity1 != null) {
                    activity1.runOnUiThread(new ItemViewModelImpressions(fragment, 3));
                }
                break;
            default:
                Activity activity2 = fragment.getActivity();
                if (activity2 != null) {
                    activity2.runOnUiThread(new ItemViewModelImpressions(fragment, 4));
                }
                break;
        }
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
