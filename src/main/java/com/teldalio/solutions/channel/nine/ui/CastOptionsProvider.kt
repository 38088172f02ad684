package com.teldalio.solutions.channel.nine.ui

import android.content.Context

import k.g.b.c.d.g
import k.g.b.c.d.s.c
import k.g.b.c.d.s.e_2
import k.g.b.c.d.s.k_2
import k.g.b.c.d.s.l.a

/**
 * Two members are supplied. The first always returns null, and the second builds a fresh options
 * object on every call.
 */
class CastOptionsProvider : e_2{
    override fun a(context: Context?): MutableList<k_2>? {
        return null
    }

    override fun b(context: Context?): c {

        val buttonActions: MutableList<String> = ArrayList()
        val notificationOptions = g()
        // Each resource entry is named by a string, so a misspelled name compiles and fails only
        // at run time.
        val mediaNotificationOptions =
            k.g.b.c.d.s.l.g(
                k.g.b.c.d.s.l.g.N,
                k.g.b.c.d.s.l.g.O,
                10000L,
                null,
                k.g.b.c.d.s.l.g.a.a("smallIconDrawableResId"),
                k.g.b.c.d.s.l.g.a.a("stopLiveStreamDrawableResId"),
                k.g.b.c.d.s.l.g.a.a("pauseDrawableResId"),
                k.g.b.c.d.s.l.g.a.a("playDrawableResId"),
                k.g.b.c.d.s.l.g.a.a("skipNextDrawableResId"),
                k.g.b.c.d.s.l.g.a.a("skipPrevDrawableResId"),
                k.g.b.c.d.s.l.g.a.a("forwardDrawableResId"),
                k.g.b.c.d.s.l.g.a.a("forward10DrawableResId"),
                k.g.b.c.d.s.l.g.a.a("forward30DrawableResId"),
                k.g.b.c.d.s.l.g.a.a("rewindDrawableResId"),
                k.g.b.c.d.s.l.g.a.a("rewind10DrawableResId"),
                k.g.b.c.d.s.l.g.a.a("rewind30DrawableResId"),
                k.g.b.c.d.s.l.g.a.a("disconnectDrawableResId"),
                k.g.b.c.d.s.l.g.a.a("notificationImageSizeDimenResId"),
                k.g.b.c.d.s.l.g.a.a("castingToDeviceStringResId"),
                k.g.b.c.d.s.l.g.a.a("stopLiveStreamStringResId"),
                k.g.b.c.d.s.l.g.a.a("pauseStringResId"),
                k.g.b.c.d.s.l.g.a.a("playStringResId"),
                k.g.b.c.d.s.l.g.a.a("skipNextStringResId"),
                k.g.b.c.d.s.l.g.a.a("skipPrevStringResId"),
                k.g.b.c.d.s.l.g.a.a("forwardStringResId"),
                k.g.b.c.d.s.l.g.a.a("forward10StringResId"),
                k.g.b.c.d.s.l.g.a.a("forward30StringResId"),
                k.g.b.c.d.s.l.g.a.a("rewindStringResId"),
                k.g.b.c.d.s.l.g.a.a("rewind10StringResId"),
                k.g.b.c.d.s.l.g.a.a("rewind30StringResId"),
                k.g.b.c.d.s.l.g.a.a("disconnectStringResId"),
                null
            )
        // The receiver is named by its fully qualified class name, so a rename or typo is not
        // caught by the compiler.
        val options: a =   a("com.google.android.gms.cast.framework.media.MediaIntentReceiver", null, null, mediaNotificationOptions,false, true)

        // 0.05000000074505806 is the Float 0.05 widened to Double; the trailing digits are
        // rounding, not intended precision.
        return c(
            "YOUR_CAST_APP_ID", buttonActions,
            false, notificationOptions, true, options, true, 0.05000000074505806,false)
    }
}
