/*
 * Opens the main activity from the splash screen on any successful sign-in, ignoring the result
 * value of whatever type.
 */
package com.teldalio.solutions.channel.nine.listeners

import com.google.android.gms.tasks.OnSuccessListener
import com.teldalio.solutions.channel.nine.ui.SplashScreen

class SignInResultListener<T>(private val splashScreen: SplashScreen) : OnSuccessListener<T> {
    override fun onSuccess(result: T) = SplashScreen.openMainActivity(splashScreen)
}
