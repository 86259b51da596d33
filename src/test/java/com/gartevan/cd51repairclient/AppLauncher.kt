package com.gartevan.cd51repairclient

import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v7.widget.RecyclerView
import com.gartevan.cd51repairclient.features.activity.LogoActivity
import com.gartevan.cd51repairclient.features.activity.MainActivity
import java.io.File
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (not a test: it asserts nothing and the normal test run leaves it out).
 * Starts the server stand-in, launches LogoActivity as Android would, lets the splash pass and
 * reports what the main screen shows: its texts on the console and a picture in target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AppLauncher : AppTest() {
    @Test
    fun launch() {
        // Built without an intent, as the launcher activity is started.
        val logo = Robolectric.buildActivity(LogoActivity::class.java).setup().get()
        // Only peeks, so the intent is still there for next to consume.
        AppTesting.waitFor("the splash to pass") { org.robolectric.Shadows.shadowOf(logo).peekNextStartedActivity() != null }
        val main = AppTesting.next(logo, MainActivity::class.java)
        val brands = main.findViewById<RecyclerView>(R.id.UIRecyclerBrand)
        // The adapter may not be attached yet, which counts as zero brands.
        AppTesting.waitFor("the brands") { (brands.adapter?.itemCount ?: 0) > 0 }
        // Gives image loads time to finish before the screen is drawn.
        AppTesting.settle(1500)
        val screen = main.window.decorView
        println("The main screen shows:")
        AppTesting.visibleTexts(screen).forEach { println("  $it") }
        // The qualifiers set 360x720 dp at xhdpi, so the bitmap is 720x1440 pixels.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        // PNG is lossless, so the quality argument 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("The picture of the screen: ${file.absolutePath}")
    }
}
