/*
 * Fragment base that wraps its host context in a FragmentContextWrapper and runs a one-time
 * injection step from either onAttach overload. initContext builds the wrapper lazily the first
 * time it runs and asks PriceFormatter.isContextFixDisabled whether getContext may keep returning
 * that wrapper after the host context is gone. getContext, onAttach and onGetLayoutInflater all
 * hand out wrapped contexts, so views inflated here see the wrapper rather than the raw host.
 */
package app.hilt.fragment;

import format.PriceFormatter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import scopes.CoroutineScopes;

import com.app.tgtg.activities.helpdesk.ui.question.QuestionFragment;

import contact.ContactFragment;

import components.ContextUtils;
import components.FragmentContextWrapper;

public abstract class HiltFragmentBase extends ContactFragment {
    public boolean contextInitialized;
    public ContextWrapper componentContext;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only while the host context is absent and initContext has not set the flag;
        // once the flag is true, the cached wrapper is returned even after detach.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        } else {
            initContext();
            return componentContext;
        }
    }

    @Override
    public final void inject() {
        if (!injected) {
            // Set before the casts, so any later onAttach call, from either overload, skips this
            // block.
            injected = true;
            // Only the casts and the null check of the component are performed here.
            QuestionFragment_GeneratedInjector injector = (QuestionFragment_GeneratedInjector) generatedComponent();
            QuestionFragment fragment = (QuestionFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a fresh wrapper around the inflater's own context instead of reusing
        // componentContext.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    public final void initContext() {
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            contextInitialized = PriceFormatter.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = componentContext;
        // A null wrapper means this is the first attach; otherwise the activity found through the
        // cached wrapper must be the one passed in.
        CoroutineScopes.checkState(
                context == null || ContextUtils.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        inject();
    }
}
