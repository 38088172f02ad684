package com.teldalio.solutions.channel.nine.databinding

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.databinding.ViewDataBinding
import com.teldalio.solutions.channel.nine.R

/** Binding of layout/activity_splash: internet is the offline notice that holds tryAgain. */
class ActivitySplashBinding(root: View) : ViewDataBinding(root) {
    val progressbar: ProgressBar = root.findViewById(R.id.progressbar)
    val internet: View = root.findViewById(R.id.internet)
    val tryAgain: Button = root.findViewById(R.id.tryAgain)
}
