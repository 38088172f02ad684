/*
 * Logs the outcome of the topic subscription: a success message when the task succeeds, and the
 * exception when it was cancelled.
 */
package com.teldalio.solutions.channel.nine.ui

import android.util.Log

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

object SubscriptionResultListener : OnCompleteListener<Void?> {

    override fun onComplete(task: Task<Void?>) {
        if (task.isSuccessful) {
            Log.d("successsss", "successfully subscribe")


        } else if (task.isCanceled) {
            Log.d("successsss","not successfull ${task.exception}")

        }
    }
}
