/*
 * Makes a bottom sheet fragment hold its own Hilt component. A lazily built component manager
 * gives the sheet's generated component. The sheet's context and layout inflater are wrapped so
 * that lookups and inflated views reach that component. View models come from Hilt's fragment
 * factory, layered over the default one.
 */
package app.discover.adapter

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The base of the app's bottom sheets: joins the sheet to its activity's graph as Hilt's
 * generated fragment base does (see g6.BaseFragment).
 */
abstract class BaseSheetFragment : BottomSheetDialogFragment(), GeneratedComponentManagerHolder {

    /**
     * Created on first access, then reused for every component lookup.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var componentContext: ContextWrapper? = null

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Null until attached; once attached, the wrapped context is made once and cached in
     * componentContext.
     */
    override fun getContext(): Context? {
        val base = super.getContext() ?: return null
        return componentContext ?: FragmentComponentManager.createContextWrapper(base, this).also { componentContext = it }
    }

    /**
     * Clones the inflater over a wrapped context so that views inflated for the sheet see the
     * fragment's component.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * Hilt's fragment factory, which falls back to the fragment's default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
