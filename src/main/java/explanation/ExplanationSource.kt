package explanation

import app.filter.BannerInsets
import kotlinx.coroutines.flow.Flow

/** A host of an explanation screen that reports the system bars' insets for its buttons. */
interface ExplanationSource {
    val donationState: Flow<BannerInsets>
}
