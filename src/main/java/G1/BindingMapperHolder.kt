package G1

import android.view.View
import androidx.viewbinding.ViewBinding
import o7.ItemBinding

/** Binds a layout's views to its binding, by the layout's id. */
object BindingMapperHolder {
    val mapper = Mapper()

    class Mapper {
        fun b(view: View, layoutId: Int): ViewBinding = when (layoutId) {
            2131558832 -> ItemBinding.bind(view)
            else -> throw IllegalArgumentException("No binding for layout $layoutId")
        }
    }
}
