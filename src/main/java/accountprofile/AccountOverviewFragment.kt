package accountprofile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import accountdetails.AccountViewModel
import accountdetails.refreshUserData
import app.core.ItemViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.databinding.FragmentAccountOverviewBinding
import kotlinx.coroutines.launch

/**
 * The account details' overview: the user's e-mail and name, refreshed from the server; Save
 * sends the changed name, Delete asks to delete the account; the phone opens its edit screen
 * (EditDataActivity), and the overview shows what it saved on return.
 */
class AccountOverviewFragment : Fragment() {

    private val viewModel: AccountViewModel by activityViewModels()

    private var binding: FragmentAccountOverviewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAccountOverviewBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.saveButton.setOnClickListener {
            viewModel.userRepository.getUser().name = binding.nameInput.text.toString().trim()
            viewLifecycleOwner.lifecycleScope.launch {
                refreshUserData(viewModel) {}
                show()
            }
        }
        binding.phone.setOnClickListener {
            startActivity(Intent(requireContext(), EditDataActivity::class.java).putExtra(EditDataActivity.EXTRA_FIELD, EditDataActivity.FIELD_PHONE))
        }
        binding.deleteButton.setOnClickListener { viewModel.events.value = true }
        // A failed save or refresh is posted to the view model's state; once shown it is cleared, so a
        // new view (after a rotation) does not show it again.
        viewModel.state.observe(viewLifecycleOwner) {
            (it as? Throwable)?.let { error -> ItemViewUtils.showError(requireContext(), error); viewModel.state.value = null }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.fetchUserData()
            show()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        showPhone()
    }

    private fun showPhone() {
        val user = viewModel.userRepository.getUser()
        val phone = listOfNotNull(user.phoneCountryCode, user.phoneNumber).joinToString(" ")
        binding?.phone?.text = getString(R.string.account_details_edit_phone, phone.ifEmpty { "-" })
    }

    private fun show() {
        val user = viewModel.userRepository.getUser()
        binding?.email?.text = user.email
        showPhone()
        binding?.nameInput?.setText(user.name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
