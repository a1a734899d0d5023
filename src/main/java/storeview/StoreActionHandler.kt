package storeview

import com.app.tgtg.model.remote.item.StoreInformation
import storeconfig.StoreConfig

/**
 * Shows a store screen's store under its config: [render] hands both to [onRender] once a store
 * is there.
 */
class StoreActionHandler(private val onRender: (StoreInformation, StoreConfig?) -> Unit) {

    var config: StoreConfig? = null
    var store: StoreInformation? = null

    fun render() {
        val store = store ?: return
        onRender(store, config)
    }
}
