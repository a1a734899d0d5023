/*
 * The tests drive Compose screens through their semantics tree, read from the activity's decor
 * view. One helper waits for a root that holds a given text, one types through SetText, and one
 * taps by walking up from the last matching node to an enabled clickable one. View-based screens
 * are driven through their bindings or findViewById. Each result is checked at the StubServer. Its
 * outbox answers with the mail sent to an address, or 404 when nothing was sent there. A saved
 * user is read back from the reply that updateUser gives for an empty UserData.
 */
package com.app.tgtg.activities.postpurchase

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.api.ApiService
import app.postpurchase.TrackEventListener
import app.config.SettingsStore
import app.di.BaseApplication
import com.app.tgtg.AppTestRunner
import com.app.tgtg.R
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.composeRoot
import com.app.tgtg.find
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.waitFor
import com.app.tgtg.waitUntil
import config.ConfigProvider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import repository.UserRepository
import java.net.URL

/**
 * The post-purchase prompts on their Compose screens (ScreenContent 17-19): the order confirmation
 * e-mail is sent (a wrong address shows its error first), the phone number is saved to the user,
 * and the reminder prompt comes when only a reminder is left to offer, its choice saved as the
 * user's push opt-in; each then ends the flow on the home screen. The phone explanation leads on to
 * the phone prompt (its view screen), where an empty number shows its error. For a user with no
 * e-mail, the e-mail explanation's "Not now" leads to the e-mail prompt (its view screen), which
 * sends nothing for an empty or wrong address and mails the confirmation to a valid one.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PostPurchasePromptsTest {

    /**
     * Each test gets its own stub backend, and its port is used both to sign in and to query the
     * outbox.
     */
    @get:Rule
    val stub = StubServer()

    /**
     * The ORDER_ID "100" set here is what the mailed confirmations are checked to carry.
     */
    private fun start(): PostPurchaseActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PostPurchaseActivity::class.java)
            .putExtra("IS_DONATION", true)
            .putExtra("ORDER_ID", "100")
        return Robolectric.buildActivity(PostPurchaseActivity::class.java, intent).setup().get()
    }

    /**
     * Tests change fields on this shared user object directly before starting the activity.
     */
    private fun user(): UserData =
        ((RuntimeEnvironment.getApplication() as BaseApplication).appComponent.userRepositoryProvider.get() as UserRepository).currentUser()

    /** Opens a prompt's destination, as PostPurchaseActivity does for its step. */
    private fun open(activity: PostPurchaseActivity, destination: Int) {
        (activity.supportFragmentManager.findFragmentById(2131362631) as NavHostFragment).navController.navigate(destination)
    }

    /**
     * Retries until a Compose root exists and find locates the text somewhere under it; it returns
     * the root, not the matching node.
     */
    private fun screen(decor: View, text: String): SemanticsNode = waitFor(decor) { composeRoot(decor)?.takeIf { find(it, text) != null } }

    /** Types [text] into the [index]th text field. */
    private fun type(decor: View, shown: String, index: Int, text: String) {
        // Nodes are collected depth-first, parent before children, so index counts the fields with
        // a SetText action in tree order; index 1 is the second such field.
        val fields = ArrayList<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            if (node.config.getOrNull(SemanticsActions.SetText) != null) fields.add(node)
            node.children.forEach(::collect)
        }
        collect(screen(decor, shown))
        // SetText takes an AnnotatedString, and a list shorter than index + 1 throws instead of
        // typing into another field.
        fields[index].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    /** Taps the last enabled node that shows [text] (a button that replaced another stands after it). */
    private fun tap(decor: View, text: String) {
        // Climbs from the node to the first ancestor with an OnClick action; a disabled target
        // gives null, so waitFor keeps retrying until the button is enabled.
        fun clickable(node: SemanticsNode): SemanticsNode? {
            var target: SemanticsNode? = node
            while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
            return target?.takeIf { it.config.getOrNull(SemanticsProperties.Disabled) == null }
        }
        // Children are searched last first and deepest first, so the last match in the tree wins;
        // a node counts only when find, started from it, returns that same node.
        fun last(node: SemanticsNode): SemanticsNode? =
            node.children.reversed().firstNotNullOfOrNull(::last) ?: node.takeIf { find(it, text) === it }?.let(::clickable)
        val target = waitFor(decor) { composeRoot(decor)?.let(::last) }
        target.config[SemanticsActions.OnClick].action!!()
    }

    private fun home(activity: PostPurchaseActivity): Intent = waitFor(activity.window.decorView) { shadowOf(activity).nextStartedActivity }

    @Test
    fun theConfirmationIsMailedToAValidAddress() {
        SignIn.asUser(stub.port, "buyer@example.com")
        SettingsStore.appsettings.edit().putBoolean("shouldShowReminderPrompt", false).commit()
        val activity = start()
        open(activity, 2131363724)
        val decor = activity.window.decorView

        // "receipts@example" has no top-level domain, so the send must stop at the validation
        // error.
        type(decor, "Get your order confirmation by e-mail", 0, "receipts@example")
        tap(decor, "Send confirmation")
        // screen() waits until the error text is part of the tree, which is the assertion.
        screen(decor, "Please enter a valid e-mail address")

        // SetText replaces the field's content instead of appending to the wrong address.
        type(decor, "Get your order confirmation by e-mail", 0, "receipts@example.com")
        tap(decor, "Send confirmation")
        assertEquals(MainActivity::class.java.name, home(activity).component!!.className)
        // The outbox is read straight from the stub over HTTP; its order field must match the
        // ORDER_ID the activity was started with.
        val mail = Json.parseToJsonElement(URL("http://127.0.0.1:${stub.port}/stub/outbox?email=receipts@example.com").readText())
        assertEquals("100", mail.jsonObject["order"]!!.jsonPrimitive.content)
    }

    @Test
    fun withNoEmailTheEmailPromptMailsTheConfirmationToAValidAddressAndTheFlowMovesOn() {
        SignIn.asUser(stub.port, "no.email@example.com")
        // Clearing the e-mail on the shared user object before start is what sends the flow to the
        // e-mail explanation.
        user().email = null
        val activity = start()
        val flow = ViewModelProvider(activity)[ConfigProvider::class.java]
        flow.navigateNext(false)
        val decor = activity.window.decorView
        // findViewById gives null until the explanation is inflated, so waitFor retries until the
        // button exists.
        waitFor(decor) { activity.findViewById<Button>(R.id.secondaryButton) }.performClick()
        val host = activity.supportFragmentManager.findFragmentById(2131362631) as NavHostFragment
        // The safe cast gives null while the explanation is still primary, so this waits for the
        // prompt itself.
        val binding = waitFor(decor) { (host.childFragmentManager.primaryNavigationFragment as? EmailPromptFragment)?.binding }
        assertEquals("Get your order confirmation by e-mail", binding.shakingClickToShowIndicator.text.toString())

        // Both the empty address and the one without a domain must show the same visible error.
        for (wrong in listOf("", "receipts@example")) {
            binding.editTextEmailPrompt.setText(wrong)
            binding.nextButton.performClick()
            assertEquals(View.VISIBLE, binding.errorText.visibility)
            assertEquals("Please enter a valid e-mail address", binding.errorText.text.toString())
        }
        binding.editTextEmailPrompt.setText("receipts@example.com")
        binding.nextButton.performClick()
        // The outbox is read only after the flow reports ADD_EMAIL as its current step.
        waitUntil { flow.currentStep == TrackEventListener.ADD_EMAIL }
        val outbox = "http://127.0.0.1:${stub.port}/stub/outbox?email="
        val mail = Json.parseToJsonElement(URL(outbox + "receipts@example.com").readText())
        assertEquals("100", mail.jsonObject["order"]!!.jsonPrimitive.content)
        // A 404 for the wrong address shows that nothing was mailed to it.
        assertEquals(404, (URL(outbox + "receipts@example").openConnection() as java.net.HttpURLConnection).responseCode)
    }

    @Test
    fun thePhoneNumberIsSavedToTheUser() {
        SignIn.asUser(stub.port, "phone.user@example.com")
        SettingsStore.appsettings.edit().putBoolean("shouldShowReminderPrompt", false).commit()
        val activity = start()
        open(activity, 2131363725)
        val decor = activity.window.decorView

        // The number goes into the second text field of the screen.
        type(decor, "Add your phone number", 1, "12345678")
        tap(decor, "Save")
        assertEquals(MainActivity::class.java.name, home(activity).component!!.className)
        val api = (RuntimeEnvironment.getApplication() as BaseApplication).appComponent.apiServiceProvider.get() as ApiService
        // Only the number was typed, so the "+45" country code comes from the prompt, not from the
        // test.
        val saved = runBlocking { api.updateUser(UserData()).getOrThrow() }
        assertEquals("+45", saved.phoneCountryCode)
        assertEquals("12345678", saved.phoneNumber)
    }

    @Test
    fun thePhoneExplanationLeadsToThePhonePromptWhereAnEmptyNumberShowsItsError() {
        SignIn.asUser(stub.port, "no.phone@example.com")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        SettingsStore.appsettings.edit().putBoolean("notificationPermissionPermanentlyDenied", true).commit()
        val activity = start()
        ViewModelProvider(activity)[ConfigProvider::class.java].navigateNext(false)
        // The phone explanation's primary button is pressed once it has been inflated.
        waitFor(activity.window.decorView) { activity.findViewById<Button>(R.id.primaryBtn) }.performClick()

        val prompt = waitFor(activity.window.decorView) { activity.findViewById<Button>(R.id.confirmButton) }
        // The country code field is prefilled, without a plus sign.
        assertEquals("45", activity.findViewById<EditText>(R.id.countryCodeInput)!!.text.toString())
        // Confirming with the number field left empty must show the error.
        prompt.performClick()
        val error = activity.findViewById<TextView>(R.id.errorText)!!
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("Please enter a valid phone number", error.text.toString())
    }

    @Test
    fun withOnlyAReminderToOfferTheReminderPromptComesAndSavesThePushChoice() {
        SignIn.asUser(stub.port, "reminder.user@example.com")
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        notifications.setNotificationsEnabled(false)
        SettingsStore.appsettings.edit().putBoolean("notificationPermissionPermanentlyDenied", true).commit()
        // The phone is known, so only the reminder (no calendar permission yet) is left to offer.
        user().phoneNumber = "87654321"
        // Push opt-in starts false, so a true value read back at the end can only come from this
        // prompt.
        user().pushNotificationsOptIn = false
        val activity = start()
        ViewModelProvider(activity)[ConfigProvider::class.java].navigateNext(false)
        val decor = activity.window.decorView
        // Waits until the reminder prompt's title is on screen.
        screen(decor, "Never miss a pickup")

        // The permission is granted and notifications are enabled before the tap, so the push
        // choice is made with notifications allowed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        notifications.setNotificationsEnabled(true)
        tap(decor, "Push notifications")
        tap(decor, "Done")
        assertEquals(MainActivity::class.java.name, home(activity).component!!.className)
        // The default of true makes the check fail if the flag was never written.
        assertFalse(SettingsStore.appsettings.getBoolean("shouldShowReminderPrompt", true))
        val api = app.let { (it as BaseApplication).appComponent.apiServiceProvider.get() as ApiService }
        // The stub returns the stored user for an empty update, so its opt-in shows what the
        // prompt saved.
        assertEquals(true, runBlocking { api.updateUser(UserData()).getOrThrow() }.pushNotificationsOptIn)
    }
}
