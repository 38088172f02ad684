// Shared by the ad SDK stand-ins (AdMob, Audience Network, Chartboost), ad services that are not
// rebuilt here: a load answers on the main thread, and an ad shows as a plain full-screen
// placeholder that a tap or back closes.
package standin

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView

object AdPlaceholder {
    /** A blank ad unit id names no ad, so its load fails. */
    fun load(adUnitId: String?, done: (Boolean) -> Unit) {
        Handler(Looper.getMainLooper()).post { done(!adUnitId.isNullOrBlank()) }
    }

    fun show(context: Context, closed: () -> Unit) {
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(TextView(context).apply {
            text = "Ad"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setOnClickListener { dialog.dismiss() }
        })
        dialog.setOnDismissListener { closed() }
        dialog.show()
    }
}
