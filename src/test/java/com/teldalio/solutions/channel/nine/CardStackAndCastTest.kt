package com.teldalio.solutions.channel.nine

import android.content.pm.PackageManager
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obrebex.stack_card_layout_manager.StackCardLayoutManager
import k.g.b.c.d.s.e_2
import k.g.b.c.d.s.l.g
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CardStackAndCastTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun cardsStack35PercentApartAndScrollWithinTheirBounds() {
        val list = RecyclerView(context)
        list.layoutManager = StackCardLayoutManager()
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 3
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply { layoutParams = RecyclerView.LayoutParams(300, 200) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        list.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 300, 1000)
        val tops = { (0 until list.childCount).map { list.getChildAt(it).top } }
        assertEquals(listOf(0, 70, 140), tops())
        list.scrollBy(0, 500)
        assertEquals(listOf(0, 30, 60), tops())
        list.scrollBy(0, -20)
        assertEquals(listOf(0, 50, 80), tops())
        list.scrollBy(0, -1000)
        assertEquals(listOf(0, 70, 140), tops())
    }

    @Test
    fun castOptionsFromTheManifestProvider() {
        val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        val provider = Class.forName(metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")!!)
            .getDeclaredConstructor().newInstance() as e_2
        val options = provider.b(context)
        assertEquals("YOUR_CAST_APP_ID", options.receiverApplicationId)
        val notification = options.castMediaOptions.notificationOptions
        assertEquals(g.N, notification.actions)
        assertEquals(10000L, notification.skipStepMs)
        assertEquals(g.a.a("pauseDrawableResId"), notification.pauseDrawableResId)
        assertEquals(g.a.a("disconnectStringResId"), notification.disconnectStringResId)
    }
}
