package app.deeplink

// The links that ClickHandler runs (its kind in brackets) besides the deep links with a path of
// their own: each holds the fields its kind reads. Nothing in the tree gives their URI paths, so
// no URI makes them yet.

/** A voucher code to redeem (ClickHandler 4). */
data class VoucherLink(val code: String)

/** A badge whose details open (5). */
data class BadgeLink(val badgeId: Int)

/** A Browse bucket by its filler type (6). */
data class BrowseBucketLink(val fillerType: String)

/** The Discover tab, with the source it is reported under (7). */
data class DiscoverLink(val source: String?)

/** The home screen's splash, with its code (8). */
data class SplashLink(val code: String?)

/** The contact form, about an order when orderId is not empty (9). */
data class ContactUsLink(val orderId: String)

/** The contact form about an order (10). */
data class ContactUsLink2(val orderId: String)

/** A manufacturer item's page (11). */
data class ManufacturerLink(val itemId: String, val source: HashMap<String, String>?)

/** A friend's surprise-bag invitation (17). */
data class SurpriseBagInvitationLink(val invitationId: String)

/** An item's screen; source "widget" when the favourites widget opened it (18). */
data class ItemLink(val itemId: String, val source: String?, val extra: HashMap<String, String>?)

/** The Browse map or list, by view (19). */
data class MapListLink(val view: String?)

/** A store's screen (20). */
data class StoreLink(val storeId: String)

/** An order's screen, the manufacturer order's or the surprise bag's (21). */
data class OrderLink(val orderId: String, val isManufacturer: Boolean)

/** A surprise-bag order from a rating notification (22). */
data class SurpriseBagOrderLink(val orderId: String)

/** An order to rate, by invitation or by order; the order list when neither (23). */
data class RatingDeepLink(val invitationId: String?, val orderId: String?)

/** A store's screen from a collaboration (24). */
data class StoreDetailCollaborationDeepLink(val storeId: String)

/** A store's screen (25). */
data class StoreDetailDeepLink(val storeId: String)

/** A Browse search: the map or the list, with its filter (26). */
data class SearchLink(val viewType: String?, val filter: String?)
