// Stand-in for the AdMob interstitial, an ad service that is not rebuilt here (see standin/AdPlaceholder).
package com.google.android.gms.ads

import android.content.Context
import standin.AdPlaceholder

class InterstitialAd(private val context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) = AdPlaceholder.load(adUnitId) { ok ->
        if (ok) adListener?.onAdLoaded() else adListener?.onAdFailedToLoad(3)
    }

    fun show() = AdPlaceholder.show(context) { adListener?.onAdClosed() }
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdClosed() {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
