package app.config

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Inflates a data-bound layout into its binding (the app's DataBinderMapperImpl names it). */
object DataBindingInflater {
    @JvmStatic
    fun inflateInternal(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attach: Boolean, component: Any?): ViewDataBinding =
        DataBindingUtil.inflate(inflater, layoutId, parent, attach, component as DataBindingComponent?)
}
