package intents

import android.content.Context

/** Builds the intents of the screens it is made for, from their [context]. */
class ActivityIntentFactory(val context: Context)
