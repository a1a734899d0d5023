package com.app.tgtg

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** [view] and every view under it. */
fun views(view: View): List<View> =
    if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)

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

/** Runs the main thread until [get] gives a value. */
fun <T : Any> waitFor(get: () -> T?): T {
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        get()?.let { return it }
        Thread.sleep(20)
    }
    fail("timed out")
    throw AssertionError()
}

/** The texts of the text views shown under [view], in order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    view is TextView -> listOf(view.text.toString())
    else -> emptyList()
}

/** Runs the main thread until the texts shown under [root] meet [done] (ten seconds at most), and gives them. */
fun waitForTexts(root: () -> View?, done: (List<String>) -> Boolean): List<String> {
    val deadline = System.currentTimeMillis() + 10_000
    var texts = emptyList<String>()
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        texts = root()?.let { texts(it) }.orEmpty()
        if (done(texts)) break
        Thread.sleep(20)
    }
    return texts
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

/** Runs the main thread until [condition] holds (ten seconds at most), then asserts it. */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue(condition())
}

/** Runs the main thread until [activity] has started another screen, and gives that intent. */
fun nextStarted(activity: Activity): Intent {
    var next: Intent? = null
    waitUntil {
        next = next ?: shadowOf(activity).nextStartedActivity
        next != null
    }
    return next!!
}

/** The windows on screen: the activity's, then the sheets and dialogs over it. */
fun windows(): List<View> {
    val global = WindowManagerGlobal.getInstance()
    return global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it.isShown }
}

/** Runs the main thread, drawing each window as a frame would, until [get] gives a value. */
fun <T : Any> waitOnScreen(get: () -> T?): T {
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        windows().filter { it.width > 0 && it.height > 0 }
            .forEach { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        get()?.let { return it }
        Thread.sleep(20)
    }
    fail("timed out")
    throw AssertionError()
}

/** The node that draws [text] on screen, the topmost window first. */
fun findOnScreen(text: String): SemanticsNode? =
    windows().reversed().firstNotNullOfOrNull { window -> composeRoot(window)?.let { find(it, text) } }

/**
 * Scrolls the topmost Compose list that moves down by its own height, as a user does to reach a row
 * below the screen; false when none moves. [shown] are the windows on screen.
 */
fun scrollDown(shown: List<View> = windows()): Boolean {
    for (window in shown.reversed()) {
        val root = composeRoot(window) ?: continue
        if (scrollables(root).any { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, it.size.height.toFloat()) }) return true
    }
    return false
}

private fun scrollables(node: SemanticsNode): List<SemanticsNode> =
    listOfNotNull(node.takeIf { it.config.getOrNull(SemanticsActions.ScrollBy) != null }) + node.children.flatMap { scrollables(it) }

/** Clicks [node], or the nearest node above it that takes clicks. */
fun tap(node: SemanticsNode) {
    var clickable: SemanticsNode? = node
    while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
    clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
}
