package com.teldalio.solutions.channel.nine

import androidx.lifecycle.Observer
import com.teldalio.solutions.channel.nine.models.AppAd

/** The ads data becomes the main screen's list_ads, and the start ad is loaded. */
class AdsObserver(private val activity: MainActivity) : Observer<List<AppAd>> {
    override fun onChanged(ads: List<AppAd>?) {
        activity.list_ads = ads?.toMutableList()
        activity.manager?.load(ads?.firstOrNull { it.position == "start" }?.provider)
    }
}
