/*
 * Splash activity that shows a progress bar, waits one second, then checks connectivity. When
 * online, it signs in anonymously with Firebase Auth and passes this activity to the success,
 * failure and cancel listeners. When offline, it hides the progress bar and shows the internet
 * message, and the try-again button reruns the same check. The companion functions read the
 * binding and context fields that onCreate sets, so they must not run before onCreate. It also
 * subscribes the device to the "event" messaging topic, and SubscriptionResultListener logs the
 * outcome.
 */
package com.teldalio.solutions.channel.nine.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.teldalio.solutions.channel.nine.MainActivity
import com.teldalio.solutions.channel.nine.R
import com.teldalio.solutions.channel.nine.databinding.ActivitySplashBinding
import com.teldalio.solutions.channel.nine.listeners.SignInCanceledListener
import com.teldalio.solutions.channel.nine.listeners.SignInFailureListener
import com.teldalio.solutions.channel.nine.listeners.SignInResultListener

class SplashScreen : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun openMainActivity(splashScreen: SplashScreen) {
            // Uses the stored context field, so onCreate must have run first; finish closes the
            // splash so that Back from the main screen does not return to it.
            splashScreen.startActivity(Intent(splashScreen.context, MainActivity::class.java))
            splashScreen.finish()
        }

        @JvmStatic
        fun checkConnectivityAndSignIn(splashScreen: SplashScreen) {
            // Evaluates to null only when the context field is unset, and the next check turns
            // that into a NullPointerException; otherwise the result is whether the active network
            // info reports connected or connecting.
            val isConnected = splashScreen.context?.let { context ->
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = connectivityManager.activeNetwork
                    val networkCapabilities =  connectivityManager.getNetworkCapabilities(network)
                    val speedInMbps =
                        networkCapabilities?.linkDownstreamBandwidthKbps?.div(1000)
                    if (speedInMbps != null && speedInMbps >= 0) {
                        speedInMbps.toInt()
                    }
                }
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
            }
            if (isConnected == null) throw NullPointerException()
            if (isConnected) {
                val auth = FirebaseAuth.getInstance()
                val signInTask = auth.signInAnonymously()
                // All three callbacks run on the main thread, so the listeners can touch the
                // activity's views directly.
                signInTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, SignInResultListener<Any>(splashScreen))
                signInTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, SignInFailureListener(splashScreen))
                signInTask.addOnCanceledListener(TaskExecutors.MAIN_THREAD, SignInCanceledListener(splashScreen))
            } else {
                // With a null binding these view updates are skipped silently.
                splashScreen.binding?.progressbar?.visibility = View.GONE
                splashScreen.binding?.internet?.visibility = View.VISIBLE
            }
        }
    }

    var binding: ActivitySplashBinding? = null
    var context : Context?=null
override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
    window.setFlags(
        WindowManager.LayoutParams.FLAG_SECURE,
        WindowManager.LayoutParams.FLAG_SECURE
    )
     binding = DataBindingUtil.setContentView(this,R.layout.activity_splash)
    // Must be set before the delayed check fires, because checkConnectivityAndSignIn reads this
    // field.
    context = this
    binding?.progressbar?.visibility = View.VISIBLE
    FirebaseApp.initializeApp(this)
    val handler = Handler(Looper.getMainLooper())
    // The 1000 ms delay keeps the splash visible before the first check; the try-again button
    // below starts the same check.
    handler.postDelayed(Runnable {
        checkConnectivityAndSignIn(this@SplashScreen)
    }, 1000)
    binding?.tryAgain?.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            checkConnectivityAndSignIn(this@SplashScreen)
        }
    })

    FirebaseMessaging.getInstance().subscribeToTopic("event")
        .addOnCompleteListener(SubscriptionResultListener)

}
}
