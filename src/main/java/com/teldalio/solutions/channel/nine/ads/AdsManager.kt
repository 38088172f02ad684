/*
 * Keeps at most one loaded interstitial, as a provider name and a show action, and shows it only
 * when the slot for a position names that same provider. load picks a loader by case-insensitive
 * name. Each loader installs callbacks that store the ad on success, clear it on failure and
 * report its closing. showAd consumes the stored ad, so a loaded ad is shown at most once and the
 * next showAd needs a fresh load.
 */
package com.teldalio.solutions.channel.nine.ads

import android.app.Activity
import android.content.Context
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.ChartboostDelegate
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.teldalio.solutions.channel.nine.models.AppAd
import com.teldalio.solutions.channel.nine.utils.AdListener
import com.teldalio.solutions.channel.nine.utils.Config
import com.facebook.ads.InterstitialAd as FacebookInterstitialAd
import com.google.android.gms.ads.AdListener as AdmobListener

/**
 * Loads an interstitial from the provider that an AppAd names and shows it for that ad's position.
 * A load reports "success" or "failed"; closing the ad, or showing one that is not loaded, reports closed.
 */
open class AdsManager(
    private val activity: Activity,
    private val context: Context,
    private val loadResult: (String) -> Unit,
    private val closed: () -> Unit
) {
    /**
     * Routes both the closing of an ad and any showAd without a matching ad to the listener's
     * onRetry.
     */
    constructor(activity: Activity, context: Context, listener: AdListener) :
        this(activity, context, listener::onAdLoadResult, listener::onRetry)

    // The provider of the loaded ad and how to show it
    private var loaded: Pair<String, () -> Unit>? = null

    /**
     * A newer load replaces any stored ad, whatever its provider.
     */
    private fun loaded(provider: String, show: () -> Unit) {
        loaded = provider to show
        loadResult("success")
    }

    private fun failed() {
        loaded = null
        loadResult("failed")
    }

    /** Loads an ad of the named provider; any other name loads nothing. */
    fun load(provider: String?) {
        // Matching ignores case, so "AdMob" or "FACEBOOK" also load; a null provider matches none,
        // and then nothing is reported.
        if (provider.equals("admob", true)) loadAdmob(activity)
        else if (provider.equals("facebook", true)) loadFacebook(activity)
        else if (provider.equals("Chartboost", true)) loadChartboost(activity, context)
    }

    fun loadAdmob(activity: Activity) {
        val ad = InterstitialAd(activity)
        ad.adUnitId = Config.nativeKey0
        ad.adListener = object : AdmobListener() {
            override fun onAdLoaded() = loaded("admob") { ad.show() }
            override fun onAdFailedToLoad(errorCode: Int) = failed()
            override fun onAdClosed() = closed()
        }
        ad.loadAd(AdRequest.Builder().build())
    }

    fun loadFacebook(activity: Activity) {
        val ad = FacebookInterstitialAd(activity, Config.nativeKey1)
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
            override fun onAdLoaded(ad: Ad) = loaded("facebook") { (ad as FacebookInterstitialAd).show() }
            override fun onError(ad: Ad, adError: AdError) = failed()
            override fun onInterstitialDismissed(ad: Ad) = closed()
        }).build())
    }

    /**
     * Both parameters go unused; Chartboost.setDelegate is static, so each call replaces the
     * delegate set by an earlier call.
     */
    @Suppress("UNUSED_PARAMETER")
    fun loadChartboost(activity: Activity?, context: Context?) {
        Chartboost.setDelegate(object : ChartboostDelegate() {
            override fun didCacheInterstitial(location: String) = loaded("Chartboost") { Chartboost.showInterstitial(location) }
            override fun didFailToLoadInterstitial(location: String) = failed()
            override fun didDismissInterstitial(location: String) = closed()
        })
        Chartboost.cacheInterstitial("Default")
    }

    @Suppress("UNUSED_PARAMETER")
    fun showAd(context: Context, position: String, ads: List<AppAd>) {
        val provider = ads.firstOrNull { it.position == position }?.provider
        // Example: slots [beforevideo to facebook] with a stored admob ad give no match, so
        // closed() runs at once and the admob ad stays stored; a null provider also ends here.
        val ad = loaded?.takeIf { it.first.equals(provider, true) } ?: return closed()
        // Clearing before showing makes a second showAd for the same position report closed
        // instead of showing again.
        loaded = null
        ad.second()
    }
}
