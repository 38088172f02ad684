// Stand-in for the cast framework, which no registry here serves, under the shrunk names that
// ui/CastOptionsProvider uses: the options provider the framework loads from the manifest
// (e_2), a session provider (k_2) and the cast options (c), which keep what they receive.
package k.g.b.c.d.s

import android.content.Context
import k.g.b.c.d.g
import k.g.b.c.d.s.l.a

interface e_2 {
    fun a(context: Context?): MutableList<k_2>?
    fun b(context: Context?): c
}

abstract class k_2

class c(
    val receiverApplicationId: String,
    val supportedNamespaces: MutableList<String>,
    val stopReceiverApplicationWhenEndingSession: Boolean,
    val launchOptions: g,
    val resumeSavedSession: Boolean,
    val castMediaOptions: a,
    val enableReconnectionService: Boolean,
    val volumeDelta: Double,
    val enableIpv6Support: Boolean
)
