/*
 * Builds the explanation screen for one ConsentDetail that arrives as a serializable extra under
 * "Details". It shows the detail's title and intro text, then one block of views per section in
 * the content container. If the extra is absent or cannot be read as a ConsentDetail, an error
 * toast shows and the screen closes at once. Both the back press and the back button end with
 * finishAfterTransition, so exit transitions can run.
 */
package com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent

import base.BaseActivity
import app.core.ItemViewUtils
import androidx.core.content.IntentCompat
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import b7.ConsentBulletView
import b7.ConsentPairView
import b7.ConsentTextView
import c7.ConsentDetail
import com.app.tgtg.R
import o7.TrackingConsentDetailBinding

class TrackingConsentDetailActivity : BaseActivity(15) {

    lateinit var binding: TrackingConsentDetailBinding

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishAfterTransition()
        }
    }

    /**
     * Builds a body paragraph: full width (-1 is MATCH_PARENT), wrapped height (-2 is
     * WRAP_CONTENT), 16dp side margins, 8dp above and 6dp below.
     */
    fun createTextView(textRes: Int): TextView {
        val textView = TextView(this)
        textView.setText(textRes)
        TextViewCompat.setTextAppearance(textView, R.style.Tgtg_detail_text)
        val layoutParams = LinearLayout.LayoutParams(-1, -2)
        layoutParams.setMargins(ItemViewUtils.dpToPx(16), ItemViewUtils.dpToPx(8), ItemViewUtils.dpToPx(16), ItemViewUtils.dpToPx(6))
        textView.layoutParams = layoutParams
        return textView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.tracking_consent_detail)
        ItemViewUtils.setSystemBarColor(window, this, R.color.Grey1, true)
        onBackPressedDispatcher.addCallback(backCallback)
        // This requires both the key and a non-null typed read. On failure it returns before any
        // listener or content is set up, and before finishSetup is called.
        if (!intent.hasExtra("Details") || IntentCompat.getSerializableExtra(intent, "Details", ConsentDetail::class.java) == null) {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this, getString(R.string.common_error), 0).show()
            finishAfterTransition()
            return
        }
        val consentDetail = IntentCompat.getSerializableExtra(intent, "Details", ConsentDetail::class.java) as ConsentDetail?
        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        val trackingConsentDetailBinding = binding
        val linearLayout = trackingConsentDetailBinding.contentContainer
        // The container is cleared so only views built from this detail remain.
        linearLayout.removeAllViews()
        if (consentDetail != null) {
            trackingConsentDetailBinding.titleText.setText(consentDetail.title)
            linearLayout.addView(createTextView(consentDetail.titleRes))
            // Each section's views are added in a fixed order: heading, content text, resource
            // bullets, bullet content, then pairs. Any group that is null is skipped.
            for (consentSection in consentDetail.sections) {
                linearLayout.addView(createTextView(consentSection.titleRes))
                val content = consentSection.content
                if (content != null) {
                    val consentTextView = ConsentTextView(this)
                    consentTextView.setContent(content)
                    linearLayout.addView(consentTextView)
                }
                val bulletRes = consentSection.bulletRes
                if (bulletRes != null) {
                    for (bullet in bulletRes) {
                        // Each bulletRes entry is converted with toInt() and shown as a
                        // ConsentPairView title, not as a ConsentBulletView.
                        val bulletTextRes = bullet.toInt()
                        val consentPairView = ConsentPairView(this)
                        consentPairView.setTitle(bulletTextRes)
                        linearLayout.addView(consentPairView)
                    }
                }
                val bullets = consentSection.bullets
                if (bullets != null) {
                    for (bullet in bullets) {
                        val consentBulletView = ConsentBulletView(this)
                        consentBulletView.setContent(bullet)
                        linearLayout.addView(consentBulletView)
                    }
                }
                val pairs = consentSection.pairs
                if (pairs != null) {
                    for (pair in pairs) {
                        val consentPairView = ConsentPairView(this)
                        // Each pair is rendered as HTML: the title string in bold, then a space,
                        // then the text string.
                        consentPairView.setContent(ItemViewUtils.fromHtml("<b>" + getString(pair.titleRes) + "</b> " + getString(pair.textRes)))
                        linearLayout.addView(consentPairView)
                    }
                }
            }
            // Asks for a new layout pass once all section views are added.
            linearLayout.requestLayout()
        }
        finishSetup()
    }

    override fun onDestroy() {
        // The back handler is detached here before the base class's onDestroy runs.
        backCallback.remove()
        super.onDestroy()
    }
}
