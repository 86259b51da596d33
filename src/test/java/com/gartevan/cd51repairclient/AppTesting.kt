package com.gartevan.cd51repairclient

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** Shared by the tests and the launcher: the server stand-in and ways to wait for the app. */
object AppTesting {
    val server: StandInServer = StandInServer.start()

    /** Runs the main looper (and so the app's replies) until condition holds. */
    fun waitFor(what: String, timeoutMillis: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Runs the main looper for a while, so background work such as image loads can finish. */
    fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Starts the activity that [from] last started, as Android would. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("no activity was started")
        if (intent.component?.className != type.name) throw AssertionError("started ${intent.component?.className}")
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The texts of the visible views under view, in layout order. */
    fun visibleTexts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        if (view is TextView) return listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        if (view is ViewGroup) return (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        return emptyList()
    }
}
