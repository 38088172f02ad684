// Stand-in for the cast framework, which no registry here serves, with the members that
// ui/CastOptionsProvider uses: the media options and the notification options, which keep what
// they receive, and the lookup of the notification's resources by name.
package com.google.android.gms.cast.framework.media

class CastMediaOptions(
    val mediaIntentReceiverClassName: String,
    val expandedControllerActivityClassName: String?,
    val imagePicker: Any?,
    val notificationOptions: NotificationOptions,
    val disableRemoteControlNotification: Boolean,
    val mediaSessionEnabled: Boolean
)

class NotificationOptions(
    val actions: List<String>, val compatActionIndices: IntArray, val skipStepMs: Long, val targetActivityClassName: String?,
    val smallIconDrawableResId: Int, val stopLiveStreamDrawableResId: Int, val pauseDrawableResId: Int,
    val playDrawableResId: Int, val skipNextDrawableResId: Int, val skipPrevDrawableResId: Int,
    val forwardDrawableResId: Int, val forward10DrawableResId: Int, val forward30DrawableResId: Int,
    val rewindDrawableResId: Int, val rewind10DrawableResId: Int, val rewind30DrawableResId: Int,
    val disconnectDrawableResId: Int, val notificationImageSizeDimenResId: Int, val castingToDeviceStringResId: Int,
    val stopLiveStreamStringResId: Int, val pauseStringResId: Int, val playStringResId: Int,
    val skipNextStringResId: Int, val skipPrevStringResId: Int, val forwardStringResId: Int,
    val forward10StringResId: Int, val forward30StringResId: Int, val rewindStringResId: Int,
    val rewind10StringResId: Int, val rewind30StringResId: Int, val disconnectStringResId: Int,
    val actionsProvider: Any?
) {
    companion object {
        /** The default notification actions: toggle playback and stop casting */
        val DEFAULT_ACTIONS = listOf("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
            "com.google.android.gms.cast.framework.action.STOP_CASTING")
        val DEFAULT_COMPAT_ACTION_INDICES = intArrayOf(0, 1)
    }

    /** The framework's notification resources, each found by its name. */
    object ResourceIds {
        private val controls = listOf("stopLiveStream", "pause", "play", "skipNext", "skipPrev", "forward",
            "forward10", "forward30", "rewind", "rewind10", "rewind30", "disconnect")
        private val names = listOf("smallIconDrawableResId") + controls.map { it + "DrawableResId" } +
            "notificationImageSizeDimenResId" + "castingToDeviceStringResId" + controls.map { it + "StringResId" }

        fun byName(name: String): Int {
            val index = names.indexOf(name)
            require(index >= 0) { "No notification resource named $name" }
            return index + 1
        }
    }
}
