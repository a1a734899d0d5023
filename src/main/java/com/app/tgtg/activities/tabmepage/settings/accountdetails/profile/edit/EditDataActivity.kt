package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit

import accountdetails.ScreenAction
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import accountdetails.AccountViewModel
import app.core.ItemViewUtils
import app.postpurchase.email.EditorActionHandler
import base.BaseActivity
import com.app.tgtg.R
import databinding.EditDataBinding
import kotlinx.coroutines.launch

/**
 * Edits one field of the account, the extra FIELD: NAME, or PHONE (the country code and the
 * number). Save sends the changed user through the user update; on success the screen closes
 * with RESULT_OK, on failure it stays with the error shown.
 */
class EditDataActivity : BaseActivity() {

    companion object {
        const val EXTRA_FIELD = "FIELD"
        const val FIELD_NAME = "NAME"
        const val FIELD_PHONE = "PHONE"
    }

    lateinit var binding: EditDataBinding

    val viewModel: AccountViewModel by viewModels()

    private val field: String get() = intent.getStringExtra(EXTRA_FIELD) ?: FIELD_NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back as accountdetails.ScreenAction kind 1 has it for this screen.
        onBackPressedDispatcher.addCallback(ScreenAction(this, 1))
        binding = EditDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val user = viewModel.userRepository.getUser()
        if (field == FIELD_PHONE) {
            binding.title.setText(R.string.edit_data_phone)
            binding.countryCodeInput.visibility = View.VISIBLE
            binding.countryCodeInput.setText(user.phoneCountryCode ?: user.phoneCountryCodeSuggestion)
            binding.input.setText(user.phoneNumber)
            binding.input.inputType = android.text.InputType.TYPE_CLASS_PHONE
        } else {
            binding.title.setText(R.string.edit_data_name)
            binding.input.setText(user.name)
        }
        binding.saveButton.setOnClickListener { submitChanges() }
        // The keyboard's Done saves too.
        binding.input.setOnEditorActionListener(EditorActionHandler(this, EditorActionHandler.TYPE_EDIT_DATA))
    }

    /** Sends the edited field; an empty one shows the error and sends nothing. */
    fun submitChanges() {
        val value = binding.input.text.toString().trim()
        val countryCode = binding.countryCodeInput.text.toString().trim()
        if (value.isEmpty() || (field == FIELD_PHONE && countryCode.isEmpty())) {
            binding.errorText.setText(R.string.edit_data_empty)
            binding.errorText.visibility = View.VISIBLE
            return
        }
        binding.errorText.visibility = View.GONE
        val data = viewModel.userRepository.getUser().copy()
        if (field == FIELD_PHONE) {
            // With its leading plus, as the post-purchase phone prompt saves it ("45" becomes "+45").
            data.phoneCountryCode = if (countryCode.startsWith("+")) countryCode else "+$countryCode"
            data.phoneNumber = value
        } else {
            data.name = value
        }
        ItemViewUtils.hideKeyboard(this)
        binding.saveButton.isEnabled = false
        binding.loadingView.visibility = View.VISIBLE
        lifecycleScope.launch {
            val result = viewModel.userRepository.updateUser(data)
            binding.loadingView.visibility = View.GONE
            binding.saveButton.isEnabled = true
            result.onSuccess {
                setResult(Activity.RESULT_OK)
                ItemViewUtils.finishScreen(this@EditDataActivity, true)
            }.onFailure { ItemViewUtils.showError(this@EditDataActivity, it) }
        }
    }
}
