/*
 * Treats a cancelled sign-in as a failure, passing a CancellationException to
 * SignInFailureListener so the splash screen shows its offline notice.
 */
package com.teldalio.solutions.channel.nine.listeners

import com.google.android.gms.tasks.OnCanceledListener
import com.teldalio.solutions.channel.nine.ui.SplashScreen
import java.util.concurrent.CancellationException

class SignInCanceledListener(private val splashScreen: SplashScreen) : OnCanceledListener {
    override fun onCanceled() = SignInFailureListener(splashScreen).onFailure(CancellationException("Sign-in canceled"))
}
