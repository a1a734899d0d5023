package com.app.tgtg

import android.app.Activity
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.di.BaseApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import repository.UserRepository
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The start command (see README): boots the app as Android does, the Application and then the
 * launcher intent, or the intent that -Dstart.intent gives: a deep-link URI, or an activity class
 * with extras ("com.app.Foo key=value ..."). Prints the texts on the screen (views and Compose),
 * then taps, in order, what shows each text of -Dstart.tap ("text;text"), printing the screen after
 * each tap. Writes target/screen.png of the last screen. -Dstart.login=EMAIL signs in as that user first;
 * -Dstart.notifications=off turns the app's notifications off; -Dstart.email=none leaves the signed-in
 * user without an e-mail; -Dstart.location=LAT,LNG gives the device that location.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    private var activity: Activity? = null
    private var controller: ActivityController<out Activity>? = null

    /** The activities under the one on screen, as their task keeps them, each with the intent it asked a result of. */
    private val task = mutableListOf<Pair<ActivityController<out Activity>, Intent?>>()

    /** The intent that started the activity on screen, when the one under it asked for its result. */
    private var requested: Intent? = null

    /** The toasts shown up to the last screen printed. */
    private var toasts = 0

    @Test
    fun start() {
        // The app's backend is the stand-in in stubs/, on the port of the default server setting.
        val stub = StubServer.start(8765)
        try {
            boot()
        } finally {
            stub.destroy()
        }
    }

    private fun boot() {
        val context: Context = RuntimeEnvironment.getApplication()
        // The device's clock is the wall clock (Robolectric's starts at a fixed time).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // A user who is not logged in starts at the login screen; -Dstart.login=EMAIL signs in first.
        System.getProperty("start.login", "").trim().takeIf { it.isNotEmpty() }?.let { SignIn.asUser(8765, it) }
        // -Dstart.notifications=off: the app's notifications are off in the system's settings.
        if (System.getProperty("start.notifications") == "off") {
            shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        }
        // -Dstart.email=none: the signed-in user has no e-mail (the post-purchase flow asks for one).
        if (System.getProperty("start.email") == "none") {
            ((context as BaseApplication).appComponent.userRepositoryProvider.get() as UserRepository).currentUser().email = null
        }
        // -Dstart.location=LAT,LNG: the device is there, as a phone's location service tells.
        System.getProperty("start.location", "").split(',').mapNotNull { it.trim().toDoubleOrNull() }
            .takeIf { it.size == 2 }?.let { placeDevice(it[0], it[1]) }
        val intent = intent(context, System.getProperty("start.intent", "").trim())
        if (intent.component == null) {
            val info = context.packageManager.resolveActivity(intent, 0)!!
            intent.component = ComponentName(context, info.activityInfo.name)
        }
        open(intent)
        printScreen()
        for (text in System.getProperty("start.tap", "").split(';').map(String::trim).filter(String::isNotEmpty)) {
            println()
            println("Tap: $text")
            // A row below the screen is reached by scrolling down to it, as a user does.
            var tapped = tap(text)
            while (!tapped && scrollDown(windows())) {
                settle()
                tapped = tap(text)
            }
            if (!tapped) println("  (nothing on screen shows \"$text\")")
            settle()
            startNextActivity()
            printScreen()
        }
        val root = activity!!.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(1, root.width), maxOf(1, root.height), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screen.png")
    }

    private fun open(intent: Intent) {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        controller = Robolectric.buildActivity(type, intent).setup()
        activity = controller!!.get()
        println("Activity: ${type.name}")
        settle()
        // One that closes at its start (the launcher's for a user who is not logged in, a deep
        // link's) leaves the screen to the activity it started.
        if (activity!!.isFinishing) startNextActivity()
    }

    /** Starts the activity the last one asked for, as Android would. */
    private fun startNextActivity() {
        val forResult = shadowOf(activity).nextStartedActivityForResult?.intent
        val next = shadowOf(activity).nextStartedActivity ?: return backToTask()
        // An activity that has finished leaves the screen, its window with it; one that stays
        // under the new one is paused and stopped.
        if (activity!!.isFinishing) {
            controller!!.pause().stop().destroy()
        } else if (next.component != null) {
            task.add(controller!!.pause().stop() to requested)
        }
        // A new task (the login screen's after a log-out) closes the activities of the old one.
        if (next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) task.onEach { it.first.destroy() }.clear()
        if (next.component == null) return println("Intent sent: $next")
        requested = forResult.takeIf { !activity!!.isFinishing }
        open(next)
    }

    /** An activity that has finished gives the screen back to the one under it, which resumes. */
    private fun backToTask() {
        if (!activity!!.isFinishing || task.isEmpty()) return
        val finished = shadowOf(activity)
        val request = requested
        controller!!.pause().stop().destroy()
        task.removeAt(task.size - 1).let { controller = it.first.restart(); requested = it.second }
        activity = controller!!.get()
        // The one that asked for the finished one's result gets it before it resumes.
        request?.let { shadowOf(activity).receiveResult(it, finished.resultCode, finished.resultIntent) }
        controller!!.resume()
        settle()
    }

    /** Lets the main thread and the app's background work (the stub's answers) run for a while. */
    private fun settle() {
        val end = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            // Draws each window as a frame would: Compose lays out what changed (a lazy list's new
            // rows) only when drawn, which Robolectric's windows don't do by themselves.
            windows().filter { it.width > 0 && it.height > 0 }
                .forEach { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
            Thread.sleep(10)
        }
    }

    /** The windows on screen, bottom first: the activity's, then dialogs and sheets over it. */
    private fun windows(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        // Those of the activities under the one on screen (theirs and their dialogs') are hidden.
        val under = task.map { it.first.get() }
        return global.viewRootNames.mapNotNull { global.getRootView(it) }
            .filter { root -> root.isShown && under.none { it.window.decorView === root || it === activityOf(root.context) } }
    }

    private fun activityOf(context: Context): Activity? =
        context as? Activity ?: (context as? ContextWrapper)?.baseContext?.let(::activityOf)

    private fun printScreen() {
        println("Texts on screen:")
        windows().forEach { printTexts(it) }
        // A toast shown since the last screen (Robolectric keeps toasts out of the windows).
        if (ShadowToast.shownToastCount() > toasts) println("  (toast) ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is RootForTest) {
            printNode(view.semanticsOwner.unmergedRootSemanticsNode)
        } else if (view is TextView && view.text.isNotEmpty()) {
            println("  ${view.text}")
        } else if (view.contentDescription != null) {
            println("  [${view.contentDescription}]")
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }

    private fun printNode(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("  $it") }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { println("  [input] $it") }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("  [$it]") }
        node.children.forEach { printNode(it) }
    }

    /** Taps the topmost view or Compose node that shows [text] (or has it as its description). */
    private fun tap(text: String): Boolean {
        for (window in windows().reversed()) {
            if (tapIn(window, text)) return true
        }
        return false
    }

    private fun tapIn(view: View, text: String): Boolean {
        if (!view.isShown) return false
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) {
                if (tapIn(view.getChildAt(i), text)) return true
            }
        }
        if (view is RootForTest) return tapNode(view.semanticsOwner.unmergedRootSemanticsNode, text)
        // "Hint=text" types the text into the input that shows that hint.
        val typed = text.split("=", limit = 2)
        if (typed.size == 2 && view is EditText && view.hint?.toString().equals(typed[0], ignoreCase = true)) {
            view.setText(typed[1])
            return true
        }
        val shown = (view as? TextView)?.text?.toString() ?: view.contentDescription?.toString()
        if (shown == null || !shown.equals(text, ignoreCase = true)) return false
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        // A disabled view takes no tap, as on a device.
        if ((target ?: view).isEnabled) (target ?: view).performClick() else println("  (\"$text\" is disabled)")
        return true
    }

    private fun tapNode(node: SemanticsNode, text: String): Boolean {
        for (child in node.children.reversed()) {
            if (tapNode(child, text)) return true
        }
        // "Hint=text" types the text into the text field whose placeholder or label shows that hint.
        val typed = text.split("=", limit = 2)
        val setText = node.config.getOrNull(SemanticsActions.SetText)
        if (typed.size == 2 && setText != null && texts(node).any { it.equals(typed[0], ignoreCase = true) }) {
            setText.action?.invoke(AnnotatedString(typed[1]))
            return true
        }
        val shown = (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
        if (shown.none { it.equals(text, ignoreCase = true) }) return false
        var target: SemanticsNode? = node
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: return false
        return true
    }

    private fun intent(context: Context, spec: String): Intent {
        if (spec.isEmpty()) {
            return Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        }
        if (spec.contains("://")) {
            return Intent(Intent.ACTION_VIEW, Uri.parse(spec)).setPackage(context.packageName)
        }
        val parts = spec.split(Regex("\\s+"))
        val intent = Intent().setComponent(ComponentName(context, parts[0]))
        for (part in parts.drop(1)) {
            val pair = part.split("=", limit = 2)
            val value = pair.getOrElse(1) { "" }
            // "key=bool:true" gives a boolean extra; any other value is a string.
            if (value.startsWith("bool:")) intent.putExtra(pair[0], value.removePrefix("bool:").toBoolean())
            else intent.putExtra(pair[0], value)
        }
        return intent
    }
}
