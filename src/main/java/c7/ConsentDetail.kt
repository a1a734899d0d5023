package c7

import com.app.tgtg.R
import java.io.Serializable

/**
 * What one kind of tracking is about, as the consent detail screen shows it: a title, an
 * introduction and its sections.
 */
data class ConsentDetail(
    val title: Int,
    val titleRes: Int,
    val sections: List<ConsentSection>,
) : Serializable {

    companion object {
        /** Ads: what is shown and what is shared to show it. */
        val ADS = ConsentDetail(
            R.string.tracking_consent_ads_title,
            R.string.tracking_consent_ads_intro,
            listOf(
                ConsentSection(
                    R.string.tracking_consent_section_what,
                    content = R.string.tracking_consent_ads_what,
                    bullets = listOf(R.string.tracking_consent_ads_bullet_relevant, R.string.tracking_consent_ads_bullet_measure),
                ),
                ConsentSection(
                    R.string.tracking_consent_section_who,
                    pairs = listOf(ConsentPair(R.string.tracking_consent_partner_ads, R.string.tracking_consent_partner_ads_text)),
                ),
            ),
        )

        /** Analytics: how the app's use is measured. */
        val ANALYTICS = ConsentDetail(
            R.string.tracking_consent_analytics_title,
            R.string.tracking_consent_analytics_intro,
            listOf(
                ConsentSection(
                    R.string.tracking_consent_section_what,
                    content = R.string.tracking_consent_analytics_what,
                    bullets = listOf(R.string.tracking_consent_analytics_bullet_screens, R.string.tracking_consent_analytics_bullet_crashes),
                ),
                ConsentSection(
                    R.string.tracking_consent_section_who,
                    pairs = listOf(ConsentPair(R.string.tracking_consent_partner_analytics, R.string.tracking_consent_partner_analytics_text)),
                ),
            ),
        )
    }
}

/**
 * One section: its title, then an optional text, rows by resource id given as text ([bulletRes]),
 * bullets and title-and-text pairs.
 */
data class ConsentSection(
    val titleRes: Int,
    val content: Int? = null,
    val bulletRes: List<String>? = null,
    val bullets: List<Int>? = null,
    val pairs: List<ConsentPair>? = null,
) : Serializable

data class ConsentPair(val titleRes: Int, val textRes: Int) : Serializable
