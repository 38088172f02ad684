/*
 * Drives SplashScreen under Robolectric through three paths: signing in online and opening
 * MainActivity, having no network and then retrying once the network is back, and a reported
 * sign-in failure. Each test builds the activity through its full lifecycle setup. Most then
 * advance the main looper's clock by 1100 ms, so that delayed work posted during setup runs before
 * the assertions.
 */
package com.teldalio.solutions.channel.nine

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import com.teldalio.solutions.channel.nine.listeners.SignInFailureListener
import com.teldalio.solutions.channel.nine.ui.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {
    /**
     * The application's ConnectivityManager, whose Robolectric shadow the offline test changes to
     * fake a missing network.
     */
    private val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)

    private fun start() = Robolectric.buildActivity(SplashScreen::class.java).setup().get()

    /**
     * The offline state: the progress bar is gone and the internet notice shows. The no-network
     * test and the sign-in failure test both expect it.
     */
    private fun SplashScreen.assertOffline() {
        assertEquals(View.GONE, binding!!.progressbar.visibility)
        assertEquals(View.VISIBLE, binding!!.internet.visibility)
    }

    @Test
    fun showsProgressThenSignsInAndOpensMainScreen() {
        val splash = start()
        assertEquals(View.VISIBLE, splash.binding!!.progressbar.visibility)
        assertEquals(View.GONE, splash.binding!!.internet.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun offlineShowsNoticeAndTryAgainSignsInWhenBackOnline() {
        // Kept so that it can be restored later, because setting the active network to null makes
        // the device look offline.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val splash = start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        splash.assertOffline()
        // A null next started activity means the splash screen launched nothing while offline.
        assertEquals(null, shadowOf(splash).nextStartedActivity)

        shadowOf(connectivity).setActiveNetworkInfo(network)
        splash.binding!!.tryAgain.performClick()
        // idle runs only the work that is due now and does not move the clock, so this passes only
        // if the retry reaches MainActivity without a delayed task.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun failedSignInShowsNotice() {
        val splash = start()
        // The failure listener is called directly and the looper is not idled, so the notice has
        // to appear synchronously.
        SignInFailureListener(splash).onFailure(Exception("refused"))
        splash.assertOffline()
    }
}
