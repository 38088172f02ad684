/*
 * Supplies the Cast framework with its configuration: getCastOptions builds notification options
 * from the default actions and from drawable, dimension and string resources looked up by name,
 * wraps them in media options that name the library's MediaIntentReceiver, and returns them inside
 * a CastOptions with an empty namespace list and default launch options. Every value is fixed, so
 * each call yields an equivalent configuration whatever context is passed in.
 */
package com.teldalio.solutions.channel.nine.ui

import android.content.Context

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.LaunchOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.cast.framework.media.NotificationOptions.ResourceIds

class CastOptionsProvider : OptionsProvider {
    /**
     * Returning null registers no session providers beyond the framework's own Cast session.
     */
    override fun getAdditionalSessionProviders(context: Context?): MutableList<SessionProvider>? {
        return null
    }

    override fun getCastOptions(context: Context?): CastOptions {

        // Left empty, so no custom message namespaces are declared for the receiver app.
        val supportedNamespaces: MutableList<String> = ArrayList()
        val launchOptions = LaunchOptions()
        // Positional constructor: the argument order has to match the constructor's parameter
        // order exactly, because a shifted entry would bind a resource name to the wrong slot.
        // Each slot is resolved through ResourceIds.byName rather than a generated R constant.
        val mediaNotificationOptions =
            NotificationOptions(
                NotificationOptions.DEFAULT_ACTIONS,
                NotificationOptions.DEFAULT_COMPAT_ACTION_INDICES,
                10000L,
                null,
                ResourceIds.byName("smallIconDrawableResId"),
                ResourceIds.byName("stopLiveStreamDrawableResId"),
                ResourceIds.byName("pauseDrawableResId"),
                ResourceIds.byName("playDrawableResId"),
                ResourceIds.byName("skipNextDrawableResId"),
                ResourceIds.byName("skipPrevDrawableResId"),
                ResourceIds.byName("forwardDrawableResId"),
                ResourceIds.byName("forward10DrawableResId"),
                ResourceIds.byName("forward30DrawableResId"),
                ResourceIds.byName("rewindDrawableResId"),
                ResourceIds.byName("rewind10DrawableResId"),
                ResourceIds.byName("rewind30DrawableResId"),
                ResourceIds.byName("disconnectDrawableResId"),
                ResourceIds.byName("notificationImageSizeDimenResId"),
                ResourceIds.byName("castingToDeviceStringResId"),
                ResourceIds.byName("stopLiveStreamStringResId"),
                ResourceIds.byName("pauseStringResId"),
                ResourceIds.byName("playStringResId"),
                ResourceIds.byName("skipNextStringResId"),
                ResourceIds.byName("skipPrevStringResId"),
                ResourceIds.byName("forwardStringResId"),
                ResourceIds.byName("forward10StringResId"),
                ResourceIds.byName("forward30StringResId"),
                ResourceIds.byName("rewindStringResId"),
                ResourceIds.byName("rewind10StringResId"),
                ResourceIds.byName("rewind30StringResId"),
                ResourceIds.byName("disconnectStringResId"),
                null
            )
        // The receiver is named by a fully qualified class string, so a rename or move of that
        // class is not caught at compile time.
        val castMediaOptions = CastMediaOptions("com.google.android.gms.cast.framework.media.MediaIntentReceiver", null, null, mediaNotificationOptions,false, true)

        return CastOptions(
            "YOUR_CAST_APP_ID", supportedNamespaces,
            false, launchOptions, true, castMediaOptions, true, 0.05000000074505806,false)
    }
}
