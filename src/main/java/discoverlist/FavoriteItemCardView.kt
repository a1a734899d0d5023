package discoverlist

import android.content.Context

/** An item card of the favourites list. */
class FavoriteItemCardView(context: Context) : BaseItemCardView(context)
