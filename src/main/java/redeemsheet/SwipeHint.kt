package redeemsheet

import android.animation.ObjectAnimator
import android.widget.SeekBar

/** Shows that the slider slides: it moves a fifth of the way and back. */
fun showSwipeHint(seekBar: SeekBar) {
    val hint = seekBar.max / 5
    ObjectAnimator.ofInt(seekBar, "progress", 0, hint, 0).apply {
        duration = 1200L
        startDelay = 500L
    }.start()
}
