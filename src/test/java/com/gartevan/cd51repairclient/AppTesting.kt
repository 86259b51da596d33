package com.gartevan.cd51repairclient

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.time.Duration
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.gartevan.cd51repairclient.view.dialog.VerifyCodeDialog
import server.StandInServer

/** Shared by the tests and the launcher: the server stand-in and ways to drive and wait for the app. */
object AppTesting {
    /**
     * Started once, when AppTesting is first used, and shared by every test in the JVM.
     */
    val server: StandInServer = StandInServer.start()

    /** Runs the main looper (and so the app's replies) until condition holds. */
    fun waitFor(what: String, timeoutMillis: Long = 15000, condition: () -> Boolean) {
        // Wall-clock deadline, because idleFor only advances the looper's own clock.
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            // Advances looper time by 20 ms so delayed posts come due; the sleep below gives
            // background threads time to reply.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            // Checked after condition, so a condition that holds just past the deadline still
            // passes.
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** Runs the main looper for a while, so background work such as image loads can finish. */
    fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** Starts the activity that [from] last started, as Android would. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // Consumes the intent, so a second next for the same start fails.
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("no activity was started")
        if (intent.component?.className != type.name) throw AssertionError("started ${intent.component?.className}")
        // Built with the started intent so the new activity sees its extras.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The class name of the activity that [from] last started, or null. */
    fun started(from: Activity): String? = shadowOf(from).peekNextStartedActivity()?.component?.className

    /** The view of the item at position, once the list shows it. */
    fun item(list: RecyclerView, position: Int): View {
        // Scrolls first, since an off-screen row has no holder until it is laid out.
        list.scrollToPosition(position)
        waitFor("item $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Answers the open picture-code dialog as a person reads the picture; returns the SMS code sent. */
    fun answerPictureCode(phone: String): String {
        val codeDialog = dialog() as VerifyCodeDialog
        // The server issues the picture code asynchronously, so the code is read only once it
        // exists for this phone.
        waitFor("the picture code") { server.pictureCode(phone) != null }
        codeDialog.findViewById<EditText>(R.id.UIEditCode).setText(server.pictureCode(phone))
        click(codeDialog.findViewById(R.id.UIBtnOk))
        // The dialog closes only once the picture code is accepted, and only then is the SMS code
        // there.
        waitFor("the SMS code") { !codeDialog.isShowing }
        // Fails the test if the server sent no SMS code.
        return server.smsCode(phone)!!
    }

    /** Binds the view of row from to row to, as the list does when a scroll recycles it; returns that view. */
    @Suppress("UNCHECKED_CAST")
    fun recycle(list: RecyclerView, from: Int, to: Int): View {
        // Row from must be bound on screen, or this throws.
        val holder = list.findViewHolderForAdapterPosition(from)!!
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, to)
        return holder.itemView
    }

    /** The fill colour of a view's shape background. */
    fun fill(view: View): Int = (view.background as GradientDrawable).color!!.defaultColor

    fun click(view: View) {
        view.performClick()
        // Runs what the click posted, so its effects are visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Counts only a dialog that is showing; a dismissed latest dialog counts as none.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun text(view: View?): String = (view as TextView).text.toString()

    /** The texts of the visible views under view, in layout order. */
    fun visibleTexts(view: View): List<String> {
        // isShown also checks ancestors, so a hidden parent hides its whole subtree.
        if (!view.isShown) return emptyList()
        // A TextView gives at most its own text; blank text is dropped.
        if (view is TextView) return listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        if (view is ViewGroup) return (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        return emptyList()
    }
}

/** Every test runs the app under Robolectric against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        /** Before the application is created, so its HTTP client trusts the stand-in. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Resets unavailable so each test class starts with the network up.
            AppTesting.server.unavailable = false
        }
    }
}
