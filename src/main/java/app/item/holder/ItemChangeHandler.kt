package app.item.holder

import android.view.View
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2

/** A menu host that also keeps the views its duo rows show, by the item each shows. */
interface ItemChangeHandler : ItemChangeCallback {
    val views: MutableMap<View, BaseItemMnuV2>
}
