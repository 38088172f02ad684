// Stand-in for the Chartboost SDK, an ad service that is not rebuilt here (see
// standin/AdPlaceholder): the lifecycle calls keep the activity an interstitial shows on.
package com.chartboost.sdk

import android.app.Activity
import android.content.Context
import standin.AdPlaceholder

object Chartboost {
    private var appId: String? = null
    private var activity: Activity? = null
    private var delegate: ChartboostDelegate? = null

    @JvmStatic
    fun startWithAppId(context: Context, appId: String, appSignature: String) {
        this.appId = appId.takeIf { appSignature.isNotBlank() }
    }

    @JvmStatic
    fun setDelegate(delegate: ChartboostDelegate) {
        this.delegate = delegate
    }

    /**
     * Unlike the real SDK, which fetches an ad from Chartboost's servers, this stub only succeeds
     * when startWithAppId got a non-blank id and signature and an activity is held.
     */
    @JvmStatic
    fun cacheInterstitial(location: String) = AdPlaceholder.load(appId.takeIf { activity != null }) { ok ->
        if (ok) delegate?.didCacheInterstitial(location) else delegate?.didFailToLoadInterstitial(location)
    }

    @JvmStatic
    fun showInterstitial(location: String) {
        activity?.let { AdPlaceholder.show(it) { delegate?.didDismissInterstitial(location) } }
    }

    @JvmStatic fun onCreate(activity: Activity) { this.activity = activity }
    @JvmStatic fun onStart(activity: Activity) { this.activity = activity }
    @JvmStatic fun onResume(activity: Activity) { this.activity = activity }
    @JvmStatic fun onPause(activity: Activity) {}
    @JvmStatic fun onStop(activity: Activity) {}
    @JvmStatic fun onDestroy(activity: Activity) { if (this.activity == activity) this.activity = null }
}

abstract class ChartboostDelegate {
    open fun didCacheInterstitial(location: String) {}
    open fun didFailToLoadInterstitial(location: String) {}
    open fun didDismissInterstitial(location: String) {}
}
