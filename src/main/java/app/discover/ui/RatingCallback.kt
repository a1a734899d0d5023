package app.discover.ui

import android.content.Context

/**
 * The feed's rating row: a row that can take itself out of the feed once rated.
 */
class RatingCallback(context: Context) : DiscoverSelfRemovingView(context)
