/*
 * Builds SettingsActivity with a voucher code and an onboarding flag, takes its VoucherViewModel
 * and calls the model's methods in the order a screen would: add the code, acknowledge it, then
 * load the voucher's details. Each step waits for the state it fills before the next is called.
 */
package app.vouchers

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.app.tgtg.AppTestRunner
import com.app.tgtg.StubServer
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.VoucherFilterType
import com.app.tgtg.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The vouchers' view model, as the graph serves it to a screen opened with a code: the code adds
 * the voucher to the active list with its store list.
 */
@RunWith(AppTestRunner::class)
class VoucherViewModelTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun theCodeOpenedWithAddsTheVoucherWithItsStoreList() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java)
            .putExtra("code", "WELCOME10").putExtra("IS_ONBOARDING", true)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        // ViewModelProvider on this activity returns the model for this activity, whose saved
        // state holds the intent's extras, as the next lines read them.
        val viewModel = ViewModelProvider(activity)[VoucherViewModel::class.java]
        assertTrue(viewModel.showAddVoucher.value)
        assertTrue(viewModel.isOnboarding())

        // The code is read back from savedStateHandle instead of the literal, so the extra must
        // have reached it.
        viewModel.addVoucher(viewModel.savedStateHandle.get<String>("code")!!)
        assertEquals(AddVoucherState.OK, waitFor { viewModel.addVoucherResponse.value }.state)
        viewModel.onVoucherAdded()
        // Polls the active list until voucher v1 shows up after onVoucherAdded.
        val voucher = waitFor { viewModel.activeVouchers.value.firstOrNull { it.id == "v1" } }
        assertEquals(VoucherFilterType.WHITELIST, voucher.storeVoucherFilterType)

        viewModel.loadVoucherDetails(voucher.id)
        assertEquals(listOf("Green Grocer", "Corner Bakery"), waitFor { viewModel.filters.value }.whitelist.map { it.storeName })
    }
}
