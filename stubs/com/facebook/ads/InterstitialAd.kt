// Stand-in for Audience Network's interstitial and AdView, an ad service that is not rebuilt
// here (see standin/AdPlaceholder).
package com.facebook.ads

import android.content.Context
import standin.AdPlaceholder

interface Ad

class AdError(val errorMessage: String)

interface InterstitialAdListener {
    fun onAdLoaded(ad: Ad)
    fun onError(ad: Ad, adError: AdError)
    fun onInterstitialDismissed(ad: Ad)
}

class InterstitialAd(private val context: Context, private val placementId: String) : Ad {
    private var listener: InterstitialAdListener? = null

    fun buildLoadAdConfig() = InterstitialAdLoadConfigBuilder()

    /**
     * In this stub a load ignores the config and succeeds, with no request made, whenever the
     * placement id is not blank; Audience Network instead requests the ad from its servers.
     */
    fun loadAd(config: InterstitialLoadAdConfig) = AdPlaceholder.load(placementId) { ok ->
        if (ok) listener?.onAdLoaded(this) else listener?.onError(this, AdError("No fill"))
    }

    fun show() = AdPlaceholder.show(context) { listener?.onInterstitialDismissed(this) }

    inner class InterstitialAdLoadConfigBuilder {
        fun withAdListener(adListener: InterstitialAdListener) = apply { listener = adListener }
        fun build() = InterstitialLoadAdConfig()
    }

    inner class InterstitialLoadAdConfig
}

class AdView {
    interface AdViewLoadConfig
}
