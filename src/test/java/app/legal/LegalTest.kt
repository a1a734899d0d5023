/*
 * Signs a user in against the StubServer, opens LegalActivity and taps its rows one by one,
 * reading each launched Intent from the activity's shadow. nextStartedActivity removes the intent
 * it returns, so each tap is checked only against its own launch. The order of the taps matters
 * for the last step: there the network is switched off, and the privacy-policy tap must start
 * nothing and show the no-connection toast.
 */
package app.legal

import android.content.Context
import android.net.ConnectivityManager
import com.app.tgtg.AppTestRunner
import com.app.tgtg.R
import com.app.tgtg.SignIn
import com.app.tgtg.StubServer
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.app.tgtg.waitUntil

/**
 * The legal screen opens its documents at the addresses the user's settings give (the stand-in
 * backend's), the licences, the tracking consent and "send me my data"; offline, a document only
 * shows the toast.
 */
@RunWith(AppTestRunner::class)
class LegalTest {

    @get:Rule
    val stub = StubServer()

    @Test
    fun linksOpenTheirScreens() {
        SignIn.asUser(stub.port, "legal.user@example.com")
        val legal = Robolectric.buildActivity(LegalActivity::class.java).setup().get()
        // The terms link comes from the user's settings. The wait makes sure termsUrl has arrived
        // before the tap reads it.
        waitUntil { legal.viewModel.userRepository.getSettings().termsUrl != null }
        legal.binding!!.terms.performClick()
        val terms = shadowOf(legal).nextStartedActivity
        assertEquals("com.app.tgtg.activities.webview.WebViewActivity", terms.component!!.className)
        // The URL extra carries the StubServer's port, so the link the screen opens is the one
        // given by the settings.
        assertEquals("http://127.0.0.1:${stub.port}/legal/terms", terms.getStringExtra("URL"))
        // TITLE holds a string resource id; 0 is only the default used when the extra is missing.
        assertEquals(R.string.legal_terms_and_conditions_title, terms.getIntExtra("TITLE", 0))

        legal.binding!!.openSource.performClick()
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(legal).nextStartedActivity.component!!.className)
        legal.binding!!.trackingConsent.performClick()
        assertTrue(shadowOf(legal).nextStartedActivity.component!!.className.endsWith("TrackingConsentActivity"))
        legal.binding!!.sendData.performClick()
        val sendData = shadowOf(legal).nextStartedActivity
        assertEquals(PrivacyActionActivity::class.java.name, sendData.component!!.className)
        assertEquals("SEND_DATA", sendData.getStringExtra("ACTION"))

        // Clearing the active network info makes the app see no connection. Only the
        // privacy-policy tap is made offline.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        legal.binding!!.privacyPolicy.performClick()
        // Null means no activity was started at all.
        assertNull(shadowOf(legal).nextStartedActivity)
        assertEquals(legal.getString(R.string.alert_error_no_connection), ShadowToast.getTextOfLatestToast())
    }
}
