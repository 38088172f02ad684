package com.teldalio.solutions.channel.nine

import android.os.Looper
import android.view.View.MeasureSpec
import com.google.firebase.FirebaseApp
import com.teldalio.solutions.channel.nine.fragments.HomeFragment
import com.teldalio.solutions.channel.nine.ui.PlayerActivity
import com.teldalio.solutions.channel.nine.utils.Config
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.time.Duration

/** The data server and the database on this machine, at the port that the app's settings name. */
fun serve(vararg files: Pair<String, String>) = MockWebServer().apply {
    dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) =
            files.toMap()[request.requestUrl!!.pathSegments.joinToString("/")]?.let { MockResponse().setBody(it) }
                ?: MockResponse().setResponseCode(404)
    }
    start(URI(RuntimeEnvironment.getApplication().getString(R.string.data_url)).port)
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until the condition holds, for work that other threads hand to it. */
fun until(condition: () -> Boolean) {
    repeat(200) {
        idle()
        if (condition()) return
        Thread.sleep(25)
    }
    fail("timed out")
}

/** MainActivity as a process starts it: FirebaseApp first, as the manifest's FirebaseInitProvider does. */
fun mainActivity() = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
    .let { Robolectric.buildActivity(MainActivity::class.java) }

/** MainActivity on a data server with these ads, two live channels and one that is not, and the md5 node. */
class Home(ads: String = "[]") {
    val server = serve("Streaming App/md5.json" to "\"c0ffee\"", "data.json" to """{"ads":$ads,"events":[
        {"name":"Live","channels":[{"name":"A","live":true,"url":"http://localhost/live/a/index.m3u8"},
                                   {"name":"B","live":true,"url":"http://localhost/live/b/index.m3u8"}]},
        {"name":"Later","channels":[{"name":"C","live":false,"url":"http://localhost/later/c/index.m3u8"}]}]}""")
    val controller = mainActivity()
    lateinit var fragment: HomeFragment
    val list get() = fragment.binding.recyclerView

    init {
        Config.encryptedKey = null
        controller.setup()
        fragment = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments[0] as HomeFragment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        until { list.adapter != null && Config.encryptedKey != null }
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
    }

    fun tap(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    fun startedPlayer() = shadowOf(controller.get()).nextStartedActivity?.takeIf { it.component!!.className == PlayerActivity::class.java.name }
}
