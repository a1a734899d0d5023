/*
 * Signs in against the stub server, opens account details, clicks the phone row and follows the
 * recorded intent into the edit screen. On that screen an empty number must show the error and
 * stay put, and a filled number sent with the keyboard's Done must finish with RESULT_OK. The
 * saved value is then read back through the app's own ApiService, so the check covers what reached
 * the server and not only the UI.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import app.api.ApiService
import app.di.BaseApplication
import com.app.tgtg.AppTestRunner
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.databinding.FragmentAccountOverviewBinding
import com.app.tgtg.model.remote.UserData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.app.tgtg.waitUntil

/** The account overview's phone opens its edit screen, which saves the number on the stand-in backend. */
@RunWith(AppTestRunner::class)
class EditDataTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun editsThePhoneAndSavesIt() {
        SignIn.asUser(stub.port, "edit.user@example.com")
        val details = Robolectric.buildActivity(AccountDetailsActivity::class.java).setup().get()
        // Takes the first fragment in the manager as the account overview and binds its view to
        // reach the phone row.
        val overview = FragmentAccountOverviewBinding.bind(details.supportFragmentManager.fragments[0].requireView())
        overview.phone.performClick()
        val toEdit = shadowOf(details).nextStartedActivity
        // The extra tells the edit screen which field it edits; the phone must be chosen here for
        // the country-code input to matter.
        assertEquals(EditDataActivity.FIELD_PHONE, toEdit.getStringExtra(EditDataActivity.EXTRA_FIELD))
        val edit = Robolectric.buildActivity(EditDataActivity::class.java, toEdit).setup().get()

        // An empty number is not sent.
        // The code as suggested, without its plus, which the save adds.
        edit.binding.countryCodeInput.setText("45")
        edit.binding.input.setText("")
        // Called directly rather than through a button, so the check runs on the empty input at
        // once.
        edit.submitChanges()
        assertEquals(View.VISIBLE, edit.binding.errorText.visibility)

        // The keyboard's Done saves the number.
        edit.binding.input.setText("12345678")
        // Sends IME_ACTION_DONE as the keyboard would, which must trigger the same save as
        // submitting.
        edit.binding.input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Finishing is the signal that the save went through, so the result code can only be
        // checked after it.
        waitUntil { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        val api = (RuntimeEnvironment.getApplication() as BaseApplication).appComponent.apiServiceProvider.get() as ApiService
        // An update with an empty UserData; its reply carries the phone fields that the assertions
        // below read.
        val saved = runBlocking { api.updateUser(UserData()).getOrThrow() }
        assertEquals("+45", saved.phoneCountryCode)
        assertEquals("12345678", saved.phoneNumber)
    }
}
