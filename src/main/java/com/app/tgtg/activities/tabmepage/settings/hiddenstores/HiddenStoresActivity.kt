package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import accountdetails.ScreenAction
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.actions2.ActionHandler
import androidx.core.widget.doAfterTextChanged
import app.core.ItemViewUtils
import app.postpurchase.email.EditorActionHandler
import app.discover.adapter.DiscoverActionHandler
import base.BaseActivity
import com.app.tgtg.R
import databinding.HiddenStoresBinding
import hiddenstores.HiddenStoresViewModel

/**
 * The user's hidden stores: the stores that a code has unlocked for them. A code (typed, or the
 * extra "code" of the unlock link) unlocks more; each store can be unhidden, or all at once, which
 * a dialog then confirms. The search field narrows the list by name.
 */
class HiddenStoresActivity : BaseActivity() {

    lateinit var binding: HiddenStoresBinding

    val viewModel: HiddenStoresViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back as accountdetails.ScreenAction kind 3 has it for this screen.
        onBackPressedDispatcher.addCallback(ScreenAction(this, 3))
        binding = HiddenStoresBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The code is sent, or blank input shows the code error (ActionHandler kind 8).
        val submitCode = ActionHandler(8, this, binding)
        binding.searchButton.setOnClickListener { submitCode(it) }
        // The keyboard's Done on the code field sends it as the button does.
        binding.codeInput.setOnEditorActionListener(EditorActionHandler(binding, EditorActionHandler.TYPE_HIDDEN_STORES))
        binding.searchInput.doAfterTextChanged { showStores() }
        binding.removeAllButton.setOnClickListener { viewModel.removeAll() }
        // All removed: a dialog says so, and the list is read again once it closes; a failed
        // removal reads it again at once (DiscoverActionHandler kind 18).
        viewModel.allRemoved.observe(this) { removed ->
            if (removed != null) {
                viewModel.allRemoved.value = null
                DiscoverActionHandler(this, 18).invoke(removed)
            }
        }
        viewModel.loading.observe(this) { binding.loadingView.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.stores.observe(this) { showStores() }
        viewModel.error.observe(this) { error -> if (error != null) ItemViewUtils.showError(this, error) }
        viewModel.codeRefused.observe(this) { refused ->
            if (refused == true) showCodeError() else if (refused == false) {
                binding.codeError.visibility = View.GONE
                binding.codeInput.text.clear()
            }
        }
        val code = intent.getStringExtra("code")
        if (savedInstanceState == null && code != null) {
            binding.codeInput.setText(code)
            viewModel.submitCode(code)
        } else {
            loadHiddenStores()
        }
    }

    /** Reads the list again, with the loader shown. */
    fun loadHiddenStores() {
        binding.loadingView.visibility = View.VISIBLE
        viewModel.refresh()
    }

    fun showCodeError() {
        binding.codeError.visibility = View.VISIBLE
    }

    /** The stores whose name holds the search text, each with its unhide button. */
    private fun showStores() {
        val query = binding.searchInput.text.toString().trim()
        val stores = viewModel.stores.value.orEmpty()
        val shown = stores.filter { query.isEmpty() || it.storeName.orEmpty().contains(query, ignoreCase = true) }
        binding.storeList.removeAllViews()
        for (store in shown) {
            val row = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
            row.addView(TextView(this).apply { text = store.storeName }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(Button(this).apply {
                setText(R.string.hidden_stores_unhide)
                setOnClickListener { viewModel.remove(listOf(store.storeId)) }
            })
            binding.storeList.addView(row)
        }
        binding.emptyText.visibility = if (stores.isEmpty()) View.VISIBLE else View.GONE
        binding.removeAllButton.visibility = if (stores.isEmpty()) View.GONE else View.VISIBLE
    }
}
