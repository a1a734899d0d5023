package app.browse.bottomsheet

import com.app.tgtg.model.remote.ItemId

// Accepts any item id without acting on it.
object ItemIdValidator : (ItemId) -> Unit {
    /**
     * Lets this object be passed wherever an (ItemId) -> Unit callback is expected.
     */
    override fun invoke(itemId: ItemId) {
    }
}
