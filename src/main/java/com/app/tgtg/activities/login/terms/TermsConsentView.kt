package com.app.tgtg.activities.login.terms

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.app.tgtg.model.remote.UserSettings

/** The terms consent text, whose links lead to the legal documents of the user's [country]. */
class TermsConsentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    /** The country's legal documents' addresses; null until they are known. */
    var country: UserSettings? = null
}
