package com.app.tgtg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main thread, drawing the screen as each frame would, until [get] gives a value. */
fun <T : Any> waitFor(decor: View, get: () -> T?): T {
    val deadline = System.currentTimeMillis() + 10_000
    val frame = Canvas(Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888))
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        decor.draw(frame)
        get()?.let { return it }
        Thread.sleep(20)
    }
    fail("timed out")
    throw AssertionError()
}

/** The semantics root of the first Compose view under [view]. */
fun composeRoot(view: View): SemanticsNode? {
    if (view is RootForTest) return view.semanticsOwner.unmergedRootSemanticsNode
    if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
    return null
}

/** The texts that [node] and the nodes under it draw, in order. */
fun texts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

/** The first node under [node] (or itself) that draws [text]. */
fun find(node: SemanticsNode, text: String): SemanticsNode? {
    if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) return node
    for (child in node.children) find(child, text)?.let { return it }
    return null
}
