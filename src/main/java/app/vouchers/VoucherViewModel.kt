package app.vouchers

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tracking.EventTrackingManager

/**
 * The user's vouchers (active and used), adding one by its code, and a voucher's store list. The
 * screen is opened with the extras "code" (a code to add, from a link) and "IS_ONBOARDING".
 */
class VoucherViewModel(
    val savedStateHandle: SavedStateHandle,
    private val apiService: ApiService,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()
    private val activeVouchersState = MutableStateFlow<List<BasicVoucher>>(emptyList())
    val activeVouchers: StateFlow<List<BasicVoucher>> = activeVouchersState.asStateFlow()
    private val usedVouchersState = MutableStateFlow<List<BasicVoucher>>(emptyList())
    val usedVouchers: StateFlow<List<BasicVoucher>> = usedVouchersState.asStateFlow()
    private val filtersState = MutableStateFlow<VoucherFilterResponse?>(null)
    val filters: StateFlow<VoucherFilterResponse?> = filtersState.asStateFlow()

    /** The add-a-code sheet shows; it opens by itself when the screen came with a code. */
    private val showAddVoucherState = MutableStateFlow(savedStateHandle.get<String>("code") != null)
    val showAddVoucher: StateFlow<Boolean> = showAddVoucherState.asStateFlow()
    private val addVoucherResponseState = MutableStateFlow<AddNewVoucherResponse?>(null)
    val addVoucherResponse: StateFlow<AddNewVoucherResponse?> = addVoucherResponseState.asStateFlow()

    /** The server's refusal of the last code added (its error), or null. */
    private val addVoucherErrorState = MutableStateFlow<Throwable?>(null)
    val addVoucherError: StateFlow<Throwable?> = addVoucherErrorState.asStateFlow()

    init {
        loadVouchers()
    }

    fun isOnboarding(): Boolean = savedStateHandle.get<Boolean>("IS_ONBOARDING") == true

    /** The last load of the lists failed: they show the server error instead of "no vouchers". */
    private val loadFailedState = MutableStateFlow(false)
    val loadFailed: StateFlow<Boolean> = loadFailedState.asStateFlow()

    fun loadVouchers() {
        viewModelScope.launch {
            loadingState.value = true
            val active = apiService.getActiveVouchers().onSuccess { activeVouchersState.value = it.vouchers }
            val used = apiService.getUsedVouchers().onSuccess { usedVouchersState.value = it.vouchers }
            loadFailedState.value = active.isFailure || used.isFailure
            loadingState.value = false
        }
    }

    fun setShowAddVoucher(show: Boolean) {
        showAddVoucherState.value = show
        if (!show) addVoucherErrorState.value = null
    }

    /** Adds the code; an OK answer comes on addVoucherResponse, a refusal on addVoucherError. */
    fun addVoucher(code: String) {
        viewModelScope.launch {
            loadingState.value = true
            addVoucherErrorState.value = null
            apiService.addVoucher(AddVoucherRequest(code.trim()))
                .onSuccess { addVoucherResponseState.value = it }
                .onFailure { addVoucherErrorState.value = it }
            loadingState.value = false
        }
    }

    /** After an added voucher: the sheet closes, the answer is spent and the lists are read again. */
    fun onVoucherAdded() {
        showAddVoucherState.value = false
        addVoucherResponseState.value = null
        loadVouchers()
    }

    /** Reads the store list of the voucher whose details open. */
    fun loadVoucherDetails(voucherId: String) {
        filtersState.value = null
        viewModelScope.launch {
            apiService.getVoucherStoreFilters(voucherId).onSuccess { filtersState.value = it }
        }
    }
}
