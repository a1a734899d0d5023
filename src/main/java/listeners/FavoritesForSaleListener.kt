package listeners

/** Told whether any of the user's favourite items is for sale. */
interface FavoritesForSaleListener {
    fun onFavoritesForSale(available: Boolean)
}
