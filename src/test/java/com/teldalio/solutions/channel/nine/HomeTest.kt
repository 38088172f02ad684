/*
 * Robolectric tests of the home screen and its parts: the channel list and the player link built
 * in a Home, the player activity, and the layout rules of buildLiveChannelList. They also cover
 * the Moshi model adapters, an early teardown, and Glide loads through OkHttpGlideModule from
 * local HTTPS servers. A test that starts a Home shuts its server down in finally.
 */
package com.teldalio.solutions.channel.nine

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import android.widget.VideoView
import com.bumptech.glide.Glide
import com.squareup.moshi.Moshi
import com.teldalio.solutions.channel.nine.fragments.HomeFragment
import com.teldalio.solutions.channel.nine.models.Category
import com.teldalio.solutions.channel.nine.models.Channel
import com.teldalio.solutions.channel.nine.ui.PlayerActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.math.BigInteger
import java.security.KeyStore
import java.security.MessageDigest
import java.time.Duration
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Builds a channel with only name and live set.
     */
    private fun channel(name: String, live: Boolean?) = Channel(null, null, null, live, name, null, null, null, null, null)

    @Test
    fun listsLiveChannelsAndTapOpensPlayerWithToken() {
        val home = Home()
        try {
            val rows = (0 until home.list.adapter!!.itemCount).map {
                home.list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.channel_name)?.text?.toString()
            }
            // Rows A, ad, B: the null comes from the ad row, whose layout has no channel_name.
            assertEquals(listOf("A", null, "B"), rows)

            home.tap(2)
            val intent = home.startedPlayer()!!
            val base = "http://localhost/live/b/index.m3u8"
            assertEquals(base, intent.getStringExtra("base"))
            // The link must be the base, then ?token=hash-expire-current, with word characters for
            // the hash and digits for both times.
            val (hash, expire, current) = Regex("""\Q$base\E\?token=(\w+)-(\d+)-(\d+)""").matchEntire(intent.getStringExtra("link")!!)!!.destructured
            assertEquals(current.toLong() + 77, expire.toLong())
            val md5 = MessageDigest.getInstance("MD5").digest("${current}uablunullnull$expire".toByteArray())
            // The hash must equal the MD5, as 32 lower-case hex digits with leading zeros, of
            // current, the fixed text shown and expire, joined.
            assertEquals("%032x".format(BigInteger(1, md5)), hash)
        } finally {
            home.server.shutdown()
        }
    }

    @Test
    fun playerPlaysTheLink() {
        val link = "http://localhost/live/b/index.m3u8?token=t"
        // setup() runs create, start and resume, so onCreate has already handed the URI to the
        // VideoView.
        val player = Robolectric.buildActivity(PlayerActivity::class.java,
            Intent().putExtra("link", link)).setup().get()
        assertEquals(link, shadowOf(player.findViewById<VideoView>(R.id.videoView)).videoURIString)
    }

    @Test
    fun liveChannelListRules() {
        val seven = (0..6).map { channel("c$it", true) }
        // Seven live channels give ad slots after the first and after the sixth channel, nine
        // entries in all.
        assertEquals(listOf("c0", null, "c1", "c2", "c3", "c4", "c5", null, "c6"),
            HomeFragment.buildLiveChannelList(HomeFragment(), seven).map { it?.name })
        assertEquals(listOf("c0", null), HomeFragment.buildLiveChannelList(HomeFragment(), listOf(channel("c0", true))).map { it?.name })
        // Only live channels appear by name; here one null stands ahead of b, with no slot after
        // it.
        assertEquals(listOf(null, "b"),
            HomeFragment.buildLiveChannelList(HomeFragment(), listOf(channel("a", false), channel("b", true))).map { it?.name })
        assertThrows(NullPointerException::class.java) { HomeFragment.buildLiveChannelList(HomeFragment(), listOf(channel("a", null))) }
    }

    @Test
    fun jsonAdaptersRoundTripAndReadMissingOrNullKeysAsNull() {
        val moshi = Moshi.Builder().build()
        // category_image_url holds a map of doubles, since Moshi reads JSON numbers in an Any
        // field as Double, so the round trip compares equal.
        val category = Category(mapOf("w" to 1.0), listOf(channel("a", true).copy(position = 2, url = "u")), "i", true, "n", 3, "t", "w")
        val categories = moshi.adapter(Category::class.java)
        assertEquals(category, categories.fromJson(categories.toJson(category)))
        // The unknown extra key is skipped, and an explicit null live reads as null, like the keys
        // left out.
        val channel = moshi.adapter(Channel::class.java).fromJson("""{"name":"x","extra":{"y":[1]},"live":null}""")!!
        assertEquals(channel("x", null), channel)
        assertNull(channel.url)
    }

    @Test
    fun viewDestroyedWithin400msStartsNoEventsSubscription() {
        // Destroys the activity right after setup, then runs the main looper for 400 ms; the test
        // passes if nothing run in that time throws.
        mainActivity().setup().pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    @Test
    fun glideLoadsThroughTheModuleOnlyFromTrustedHttpsForItsHost() {
        // The test root signs two of the three server certificates; the second is self-signed.
        val root = HeldCertificate.Builder().certificateAuthority(0).build()
        // The root goes into a PKCS12 file that the javax.net.ssl properties make the JVM's
        // default trust store, which DefaultTrustManager then reads.
        val trustStore = File.createTempFile("trust", ".p12").apply {
            outputStream().use { KeyStore.getInstance("PKCS12").apply { load(null); setCertificateEntry("root", root.certificate) }.store(it, "test".toCharArray()) }
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "test")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        // Tearing Glide down makes the next use build a fresh instance that runs the module with
        // these properties in force.
        Glide.tearDown()
        val app = RuntimeEnvironment.getApplication()
        val loads = listOf(HeldCertificate.Builder().signedBy(root).addSubjectAlternativeName("localhost"),
            HeldCertificate.Builder().addSubjectAlternativeName("localhost"),
            HeldCertificate.Builder().signedBy(root).addSubjectAlternativeName("elsewhere")).map { certificate ->
            val server = MockWebServer()
            server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate.build()).build().sslSocketFactory(), false)
            server.enqueue(MockResponse().setBody("image bytes"))
            try {
                // Each load runs on another thread, because Glide refuses a blocking get on the
                // main thread; a failed load yields null.
                Executors.newSingleThreadExecutor().submit<String> {
                    runCatching { Glide.with(app).asFile().load(server.url("/logo.png").toString()).submit().get().readText() }.getOrNull()
                }.get()
            } finally {
                server.shutdown()
            }
        }
        // Only the certificate signed by the root and naming localhost loads; the self-signed one
        // and the one naming another host yield null.
        assertEquals(listOf("image bytes", null, null), loads)
    }
}
