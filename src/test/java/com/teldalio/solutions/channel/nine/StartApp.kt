/*
 * Walks the app from the splash screen to the main screen with Robolectric's native graphics, and
 * writes a PNG of each screen's window under target. The MainActivity for the second shot is built
 * from the intent that the splash screen started, so it gets the same component and extras.
 */
package com.teldalio.solutions.channel.nine

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.teldalio.solutions.channel.nine.ui.SplashScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Starts the app as a user does, splash then main screen, and writes target/<screen>.png of each (see README). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * Draws the decor view at its current laid-out size into an ARGB_8888 bitmap. The quality
     * value is ignored for PNG, which is lossless.
     */
    private fun shot(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote target/$name.png")
    }

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        // The first 500 ms lets the splash render before the shot, and the next 500 ms brings the
        // total to 1000 ms, by which time the test expects the splash to have started
        // MainActivity.
        shadowOf(splash.mainLooper).idleFor(Duration.ofMillis(500))
        shot(splash, "splash")
        shadowOf(splash.mainLooper).idleFor(Duration.ofMillis(500))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        shadowOf(main.mainLooper).idleFor(Duration.ofMillis(400))
        // until idles and polls up to 200 times with 25 ms sleeps, so the list's rows, which
        // arrive from another thread, have about 5 s to appear before the test fails.
        until { main.binding!!.root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).childCount > 0 }
        shot(main, "main")
    }
}
