package com.teldalio.solutions.channel.nine.ui

import android.util.Log

import k.g.b.c.n.d
import k.g.b.c.n.i_2

object SubscriptionResultListener : d<Void?> {

    /**
     * Outcomes are only logged, never retried; if neither check holds, nothing is logged.
     */
    override fun a(task: i_2<Void?>) {
        if (task.p()) {
            Log.d("successsss", "successfully subscribe")


        } else if (task.n()) {
            Log.d("successsss","not successfull ${task.k()}")

        }
    }
}
