package postpurchase

/** Closes a post-purchase prompt; accepted tells whether the user took up its offer. */
interface CloseClickListener {
    fun onClose(accepted: Boolean)
}
