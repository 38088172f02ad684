package com.teldalio.solutions.channel.nine.listeners

import android.util.Log
import android.view.View
import com.google.android.gms.tasks.OnFailureListener
import com.teldalio.solutions.channel.nine.ui.SplashScreen

/** Shows what the offline check shows, so that tryAgain signs in again. */
class SignInFailureListener(private val splashScreen: SplashScreen) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.e("SignInFailureListener", "Sign-in failed", e)
        splashScreen.binding?.progressbar?.visibility = View.GONE
        splashScreen.binding?.internet?.visibility = View.VISIBLE
    }
}
