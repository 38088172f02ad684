/*
 * Two Robolectric checks. The first follows where StackCardLayoutManager places three 200-pixel
 * cards in a 300 by 1000 list. The second builds the cast options from the provider that the
 * manifest meta-data names.
 */
package com.teldalio.solutions.channel.nine

import android.content.pm.PackageManager
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.obrebex.stack_card_layout_manager.StackCardLayoutManager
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
        // Exact measure specs pin the list at 300 by 1000, so the card offsets depend only on the
        // 200-pixel item height.
        list.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 300, 1000)
        val tops = { (0 until list.childCount).map { list.getChildAt(it).top } }
        // Unscrolled cards sit 70 pixels apart, 35 percent of 200.
        assertEquals(listOf(0, 70, 140), tops())
        list.scrollBy(0, 500)
        assertEquals(listOf(0, 30, 60), tops())
        list.scrollBy(0, -20)
        // Scrolling back 20 moves the second and third cards down 20 each, from 0, 30, 60 to 0,
        // 50, 80.
        assertEquals(listOf(0, 50, 80), tops())
        list.scrollBy(0, -1000)
        // Scrolling up by far more than was scrolled down stops at the first layout, 0, 70, 140.
        assertEquals(listOf(0, 70, 140), tops())
    }

    @Test
    fun castOptionsFromTheManifestProvider() {
        // Reads the OptionsProvider class name from the application's manifest meta-data and
        // creates it through its no-argument constructor.
        val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        val provider = Class.forName(metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")!!)
            .getDeclaredConstructor().newInstance() as OptionsProvider
        val options = provider.getCastOptions(context)
        assertEquals("YOUR_CAST_APP_ID", options.receiverApplicationId)
        val notification = options.castMediaOptions.notificationOptions
        assertEquals(NotificationOptions.DEFAULT_ACTIONS, notification.actions)
        // The notification keeps the default action list and skips 10000 ms per step.
        assertEquals(10000L, notification.skipStepMs)
        assertEquals(NotificationOptions.ResourceIds.byName("pauseDrawableResId"), notification.pauseDrawableResId)
        assertEquals(NotificationOptions.ResourceIds.byName("disconnectStringResId"), notification.disconnectStringResId)
    }
}
