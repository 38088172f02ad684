package com.teldalio.solutions.channel.nine.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** Binding of layout/fragment_layout, whose root is the channel list. */
class FragmentLayoutBinding(root: View) : ViewDataBinding(root) {
    val recyclerView = root as RecyclerView
}
