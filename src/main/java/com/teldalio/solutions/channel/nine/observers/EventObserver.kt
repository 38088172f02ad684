/*
 * Runs when the categories arrive. It reads the ads already posted to the activity's ModelEvent
 * and gives the fragment the ad list and the providers of the beforevideo and native slots. It
 * then binds a new ChannelAdapter over the live-channel list. HomeFragment.buildLiveChannelList
 * decides where null entries fall; ChannelAdapter draws each null as an ad row and each channel as
 * a row whose tap passes its url to the fragment.
 */
package com.teldalio.solutions.channel.nine.observers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.teldalio.solutions.channel.nine.R
import com.teldalio.solutions.channel.nine.fragments.HomeFragment
import com.teldalio.solutions.channel.nine.models.Category
import com.teldalio.solutions.channel.nine.models.Channel
import com.teldalio.solutions.channel.nine.utils.LinkListener
import com.teldalio.solutions.channel.nine.viewmodel.ModelEvent

/** Fills the home list with the live channels of the events, and the fragment's ads with the ads data. */
class EventObserver(private val fragment: HomeFragment) : Observer<List<Category>> {
    override fun onChanged(events: List<Category>?) {
        // Reads a snapshot of adsData, not a subscription; if it is still null, list_ads is null
        // and both providers fall back to "none".
        val ads = ViewModelProvider(fragment.requireActivity()).get(ModelEvent::class.java).adsData.value
        fragment.list_ads = ads
        fragment.before_position_ad_provider = ads?.firstOrNull { it.position == "beforevideo" }?.provider ?: "none"
        fragment.nativead_provider = ads?.firstOrNull { it.position == "native" }?.provider ?: "none"
        // The channels of every category are flattened in order, and a category with a null
        // channel list counts as empty.
        val channels = HomeFragment.buildLiveChannelList(fragment, events.orEmpty().flatMap { it.channels.orEmpty() })
        fragment.binding.recyclerView.adapter = ChannelAdapter(channels, fragment)
    }
}

/** A row per channel, and an ad slot for each null. */
private class ChannelAdapter(private val channels: List<Channel?>, private val listener: LinkListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = channels.size

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate it directly.
     */
    override fun getItemViewType(position: Int) = if (channels[position] == null) R.layout.item_ad else R.layout.item_channel

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ad rows keep whatever their inflated layout shows; nothing is bound to them.
        val channel = channels[position] ?: return
        holder.itemView.findViewById<TextView>(R.id.channel_name).text = channel.name
        Glide.with(holder.itemView).load(channel.image_url).into(holder.itemView.findViewById(R.id.channel_image))
        // A channel without a url ignores taps.
        holder.itemView.setOnClickListener { channel.url?.let(listener::onLinkReceived) }
    }
}
