/*
 * Robolectric tests of MainActivity: home with its header, back navigation and the rating dialog,
 * and the VPN notice on resume. They also cover the database key reaching Config and when
 * AppDataObserver offers an update.
 */
package com.teldalio.solutions.channel.nine

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import com.teldalio.solutions.channel.nine.models.AppData
import com.teldalio.solutions.channel.nine.utils.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own controller.
     */
    private val controller = mainActivity()

    @Test
    fun showsHomeWithHeader() {
        val activity = controller.setup().get()
        assertEquals(R.id.home, activity.navController!!.currentDestination!!.id)
        assertEquals(View.VISIBLE, activity.binding!!.headerLayout.visibility)
        assertEquals("null", Config.nativeKey0)
    }

    @Test
    fun backLeavesMoreAndOpensRatingOnHome() {
        val activity = controller.setup().get()
        activity.binding!!.bottomBar.getChildAt(1).performClick()
        assertEquals(R.id.fragment_more, activity.navController!!.currentDestination!!.id)
        assertEquals(View.GONE, activity.binding!!.headerLayout.visibility)
        // On the more screen, back returns home without a dialog; on home, back opens the dialog
        // with yes and no, and no closes it.
        activity.onBackPressed()
        assertEquals(R.id.home, activity.navController!!.currentDestination!!.id)
        assertNull(ShadowDialog.getLatestDialog())

        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog.findViewById(R.id.yes))
        dialog.findViewById<View>(R.id.no).performClick()
        assertEquals(false, dialog.isShowing)
    }

    @Test
    fun connectedVpnShowsNoticeOnResume() {
        val activity = controller.setup().get()
        assertEquals(View.GONE, activity.binding!!.vpnLayout.visibility)
        // Registers a connected VPN network with the shadow ConnectivityManager; the notice
        // appears only after the next resume.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(ConnectivityManager.TYPE_VPN,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, true))
        controller.pause().resume()
        assertEquals(View.VISIBLE, activity.binding!!.vpnLayout.visibility)
    }

    @Test
    fun databaseListenerKeepsTheMd5Node() {
        Config.encryptedKey = null
        // The served JSON string reaches encryptedKey without its quotes, because the snapshot's
        // value is the parsed string.
        val server = serve("Streaming App/md5.json" to "\"c0ffee\"")
        try {
            controller.setup()
            // The database delivers its value asynchronously, so the test waits for the key.
            until { Config.encryptedKey == "c0ffee" }
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun updateDialogOnlyForNewerVersionWithItsMessage() {
        val activity = controller.setup().get()
        val observer = AppDataObserver(activity)
        // Version 1 shows nothing and version 2 does, so the installed version code here must be
        // 1.
        observer.onChanged(AppData(1, "same version"))
        assertNull(ShadowDialog.getLatestDialog())

        observer.onChanged(AppData(2, "Version 2 is out"))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Version 2 is out", dialog.findViewById<TextView>(R.id.app_update_txtxxx).text)
        // A null message falls back to the update_available text in the newest dialog.
        observer.onChanged(AppData(3, null))
        assertEquals(activity.getString(R.string.update_available),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.app_update_txtxxx).text)
    }
}
