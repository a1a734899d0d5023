/*
 * Hilt base for a fragment: it replaces the host context with a component context wrapper, builds
 * the fragment's component manager lazily and runs one injection step on attach.
 * ensureComponentContext creates the wrapper from super.getContext(). getContext and both onAttach
 * overloads read that wrapper. generatedComponent goes through componentManager(), which creates
 * the manager once under componentLock. The injected flag is shared by the two onAttach overloads,
 * so the injection block runs at most once per instance. The layout inflater and the default
 * ViewModel factory are routed through Hilt's helpers.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.fragment.HostFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends x5.ScreenFragment implements GeneratedComponentManagerHolder {
    /**
     * Wrapper that getContext returns; ensureComponentContext sets it from whatever
     * super.getContext() gives at that moment, and later calls reuse it.
     */
    public ContextWrapper componentContext;
    /**
     * Set in ensureComponentContext from FragmentGetContextFix; when true, getContext keeps
     * returning componentContext even after super.getContext() has become null.
     */
    public boolean contextCreated;
    /**
     * volatile is required for the double-checked locking in componentManager(); without it another
     * thread could see a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor for the second null check in componentManager(); because it is final, every thread
     * locks the same object.
     */
    public final Object componentLock = new Object();
    /**
     * Set by whichever onAttach overload runs first, so the injection block runs once even when
     * both overloads are called for one attach.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // A null host context with the flag off means the fragment is not attached, so null is
        // returned and no wrapper is built from a missing context.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory as the delegate to Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public final FragmentComponentManager componentManager() {
        // component manager is created lazily with double-checked locking
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager(), so the manager exists before its component is read.
        return componentManager().generatedComponent();
    }
    public final void ensureComponentContext() {
        // Only the first call builds the wrapper; later calls from getContext or the other
        // onAttach overload reuse it.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() returns the host context the
        // wrapper is built from.
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // The component must implement HostFragmentInjector or this cast throws
            // ClassCastException; getClass() below throws NullPointerException when the component
            // is null.
            HostFragmentInjector injector = (HostFragmentInjector) generatedComponent();
            // Requires this instance to be a ProfileFragment; any other subclass throws
            // ClassCastException here.
            ProfileFragment fragment = (ProfileFragment) this;
            injector.getClass();
        }
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a new component context built from it and this fragment, so views
        // inflated here see that context and not the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // If a wrapper already exists, its activity must be the activity now passed in. Attaching
        // a retained instance to a new activity throws IllegalStateException with this message
        // before the old wrapper can be reused.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            HostFragmentInjector injector = (HostFragmentInjector) generatedComponent();
            ProfileFragment fragment = (ProfileFragment) this;
            injector.getClass();
        }
    }
}
