package listeners

/** What runs when an animation ends; it gets the Animator. */
fun interface AnimatorCallback {
    fun onCallback(animation: Any?)
}
