package app.actions2

import android.app.Activity
import android.view.LayoutInflater
import app.location.LocationUtils
import com.app.tgtg.model.remote.item.StoreInformation
import databinding.StoreAddressBinding

/**
 * The store's address on the store screen; a tap opens it in a maps app when the store has both a
 * street address and coordinates.
 */
class StoreAddressView(context: Activity) : StoreViewBase(context, 0) {

    private val binding = StoreAddressBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setOnClickListener {
            val location = store?.storeLocation ?: return@setOnClickListener
            val latLng = location.latLngInfo
            if (location.address.streetAddress != null && latLng != null) {
                LocationUtils.openInMaps(context, latLng.latitude, latLng.longitude)
            }
        }
    }

    override fun bindStore(store: StoreInformation) {
        super.bindStore(store)
        binding.addressText.text = store.storeLocation.address.streetAddress
    }
}
