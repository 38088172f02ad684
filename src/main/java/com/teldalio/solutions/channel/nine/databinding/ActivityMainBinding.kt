/*
 * Looks up four views of the main layout once, at construction, and holds the ModelEvent; only
 * setModelEvent can change it.
 */
package com.teldalio.solutions.channel.nine.databinding

import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.teldalio.solutions.channel.nine.R
import com.teldalio.solutions.channel.nine.viewmodel.ModelEvent
import me.ibrahimsn.lib.SmoothBottomBar

/** Binding of layout/activity_main. */
class ActivityMainBinding(root: View) : ViewDataBinding(root) {
    val headerLayout: View = root.findViewById(R.id.headerLayout)
    val imageView: ImageView = root.findViewById(R.id.imageView)
    val vpnLayout: View = root.findViewById(R.id.vpnLayout)
    val bottomBar: SmoothBottomBar = root.findViewById(R.id.bottomBar)
    /**
     * Null until setModelEvent is called.
     */
    var modelEvent: ModelEvent? = null
        private set

    fun setModelEvent(modelEvent: ModelEvent?) {
        this.modelEvent = modelEvent
    }
}
