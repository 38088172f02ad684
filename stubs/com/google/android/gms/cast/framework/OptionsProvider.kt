// Stand-in for the cast framework, which no registry here serves, with the members that
// ui/CastOptionsProvider uses: the options provider the framework loads from the manifest, a
// session provider, the launch options and the cast options, which keep what they receive.
package com.google.android.gms.cast.framework

import android.content.Context
import com.google.android.gms.cast.framework.media.CastMediaOptions

interface OptionsProvider {
    fun getAdditionalSessionProviders(context: Context?): MutableList<SessionProvider>?
    fun getCastOptions(context: Context?): CastOptions
}

abstract class SessionProvider

class LaunchOptions

class CastOptions(
    val receiverApplicationId: String,
    val supportedNamespaces: MutableList<String>,
    val stopReceiverApplicationWhenEndingSession: Boolean,
    val launchOptions: LaunchOptions,
    val resumeSavedSession: Boolean,
    val castMediaOptions: CastMediaOptions,
    val enableReconnectionService: Boolean,
    val volumeDelta: Double,
    val enableIpv6Support: Boolean
)
