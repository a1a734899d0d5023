package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A discover card with a title over a list, built by hand from its views. */
class CloseCardBinding(
    val rootView: ConstraintLayout,
    val recyclerView: RecyclerView,
    val title: AppCompatTextView,
) : ViewBinding {

    override fun getRoot(): View = rootView
}
