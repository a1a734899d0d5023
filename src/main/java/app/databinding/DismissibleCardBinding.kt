package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView

/** The discover feed's dismissible card, built by hand from its views. */
class DismissibleCardBinding(
    val rootView: MaterialCardView,
    val cardTitle: CardTitleBinding,
    val image: AppCompatImageView,
    val firstText: AppCompatTextView,
    val secondText: AppCompatTextView,
) : ViewBinding {

    override fun getRoot(): View = rootView
}
