/*
 * Robolectric tests of the ad flow on the home screen; each starts a Home with an ads JSON list
 * and shuts its server down at the end. The first checks that the start ad shows once and that
 * closing the beforevideo ad opens the player. The second checks that a failed load opens the
 * player at once and that a "none" provider leaves ad_loaded as it was.
 */
package com.teldalio.solutions.channel.nine

import com.teldalio.solutions.channel.nine.utils.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private fun Home.resume() {
        controller.pause().resume()
        idle()
    }

    @Test
    fun startAdShownOnceAndBeforeVideoAdOpensPlayerWhenClosed() {
        val home = Home("""[{"position":"start","provider":"admob"},{"position":"beforevideo","provider":"facebook"}]""")
        try {
            until { ShadowDialog.getShownDialogs().size == 1 }
            ShadowDialog.getLatestDialog().dismiss()
            home.resume()
            assertTrue(home.fragment.ad_loaded)

            home.tap(0)
            assertNull(home.startedPlayer())
            // The tap shows a second dialog instead of opening the player; only dismissing it may
            // start the player.
            assertEquals(2, ShadowDialog.getShownDialogs().size)
            ShadowDialog.getLatestDialog().dismiss()
            idle()
            assertNotNull(home.startedPlayer())
        } finally {
            home.server.shutdown()
        }
    }

    @Test
    fun failedLoadOpensPlayerAtOnceAndNoneLoadsNothing() {
        val home = Home("""[{"position":"beforevideo","provider":"FaceBook"}]""")
        try {
            Config.nativeKey1 = ""
            home.resume()
            assertFalse(home.fragment.ad_loaded)
            home.tap(0)
            assertNotNull(home.startedPlayer())
            assertEquals(0, ShadowDialog.getShownDialogs().size)

            // With the provider set to "none", a resume must keep the preset ad_loaded unchanged.
            home.fragment.ad_loaded = true
            home.fragment.before_position_ad_provider = "none"
            home.resume()
            assertTrue(home.fragment.ad_loaded)
        } finally {
            home.server.shutdown()
        }
    }
}
