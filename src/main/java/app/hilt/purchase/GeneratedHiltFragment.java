/*
 * Fragment base that lazily builds its dependency component, wraps its host context for it, and
 * fills PurchaseSuccessFragment's sharingService once on attach. generatedComponent creates the
 * FragmentComponentManager under componentLock on first use. Both onAttach overloads call
 * initContext and then, guarded by injected, cast the component to the generated injector and copy
 * the sharing service from its parent component. getContext and onGetLayoutInflater hand out
 * component-aware wrappers, and the default ViewModel factory goes through Hilt's fragment
 * factory.
 */
package app.hilt.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.FeatureComponent;

import dagger.hilt.internal.Preconditions;

import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GeneratedHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
   * has fully built.
   */
  public volatile FragmentComponentManager componentManager;

  // Lock used to synchronize the creation of the component manager.
  public final Object componentLock = new Object();

  public ContextWrapper componentContext;

  public boolean contextInitialized;

  public boolean injected = false;

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextInitialized) {
      return null;
    } else {
      initContext();
      return componentContext;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
      super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer check skips the lock after creation, and the inner check
    // stops two racing threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }


  public final void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // When true, getContext keeps returning the cached wrapper even after the host context
      // becomes null.
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    if (!injected) {
      injected = true;
      // The casts require this instance to be a PurchaseSuccessFragment and the component to
      // implement both the injector type and FeatureComponent, otherwise a ClassCastException is
      // thrown.
      PurchaseSuccessFragment_GeneratedInjector injector = (PurchaseSuccessFragment_GeneratedInjector) generatedComponent();
      ((PurchaseSuccessFragment) this).sharingService = ((FeatureComponent) injector).parent.provideSharingService();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper context = componentContext;
    // A non-null wrapper means an earlier attach happened, and it must resolve to this same
    // activity or an IllegalStateException is thrown.
    Preconditions.checkState(
        context == null || FragmentComponentManager.findActivity(context) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContext();
    if (!injected) {
      injected = true;
      PurchaseSuccessFragment_GeneratedInjector injector = (PurchaseSuccessFragment_GeneratedInjector) generatedComponent();
      ((PurchaseSuccessFragment) this).sharingService = ((FeatureComponent) injector).parent.provideSharingService();
    }
  }
}
