package app.actions2

import android.app.Activity
import android.view.LayoutInflater
import com.app.tgtg.model.remote.item.StoreInformation
import databinding.StoreAddressBinding

/**
 * The store's address on the store screen; a tap is `ActionHandler` kind 0: it is tracked, and the
 * place opens in a maps app when the store has both a street address and coordinates.
 */
class StoreAddressView(context: Activity) : StoreViewBase(context, 0) {

    private val binding = StoreAddressBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setOnClickListener { view -> store?.let { ActionHandler(0, this, it)(view) } }
    }

    override fun bindStore(store: StoreInformation) {
        super.bindStore(store)
        binding.addressText.text = store.storeLocation.address.streetAddress
    }
}
