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

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.teldalio.solutions.channel.nine.MainActivity
import com.teldalio.solutions.channel.nine.R
import com.teldalio.solutions.channel.nine.databinding.ActivitySplashBinding
import com.teldalio.solutions.channel.nine.listeners.SignInCanceledListener
import com.teldalio.solutions.channel.nine.listeners.SignInFailureListener
import com.teldalio.solutions.channel.nine.listeners.SignInResultListener

import k.g.b.c.j.h.gi
import k.g.b.c.j.h.qg
import k.g.b.c.j.h.t
import k.g.b.c.j.h.uf
import k.g.b.c.n.k_2
import k.g.c.b0.j_2
import k.g.c.d
import k.g.c.o.e0.e0
import k.g.c.o.e0.j0
import k.g.c.o.u0

class SplashScreen : j.b.c.h_2() {
    companion object {
        @JvmStatic
        fun openMainActivity(splashScreen: SplashScreen) {
            // Finishing after starting MainActivity removes the splash from the back stack, so
            // Back does not return here.
            splashScreen.startActivity(Intent(splashScreen.context, MainActivity::class.java))
            splashScreen.finish()
        }

        @JvmStatic
        fun checkConnectivityAndSignIn(splashScreen: SplashScreen) {
            // Context is set only in onCreate; calling this earlier leaves isConnected null and
            // throws below.
            val isConnected = splashScreen.context?.let { context ->
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = connectivityManager.activeNetwork
                    val networkCapabilities =  connectivityManager.getNetworkCapabilities(network)
                    val speedInMbps =
                        networkCapabilities?.linkDownstreamBandwidthKbps?.div(1000)
                    val internetSpeed =
                        networkCapabilities?.linkUpstreamBandwidthKbps?.div(1000)
                    if (speedInMbps != null && speedInMbps >= 0) {
                        speedInMbps.toInt()
                    }
                }
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                // A network that is still connecting counts as connected, so sign-in can start
                // before the link is usable.
                activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
            }
            if (isConnected == null) throw NullPointerException()
            if (isConnected) {
                val auth = FirebaseAuth.getInstance()
                val currentUser = auth.f_3
                // An anonymous user is reused; otherwise a new anonymous sign-in request is sent
                val signInTask = if (currentUser != null && currentUser.z()) {
                    val anonymousUser = auth.f_3 as j0
                    anonymousUser.q = false
                    t.e(e0(anonymousUser))
                } else {
                    val api: uf = auth.e
                    val app = auth.a
                    val callback = u0(auth)
                    val tenantId = auth.i
                    val request: gi = qg(tenantId)
                    request.d(app)
                    request.f(callback)
                    api.b(request)
                }
                // All three outcomes go to listeners that hold the splash screen; none is handled
                // inline.
                signInTask.c(k_2.a, SignInResultListener<Any>(splashScreen))
                signInTask.a(k_2.a, SignInFailureListener(splashScreen))
                signInTask.e(k_2.a, SignInCanceledListener(splashScreen))
            } else {
                // When offline, the spinner is hidden and the message shown; tryAgain reruns this
                // check.
                splashScreen.binding?.progressbar?.visibility = View.GONE
                splashScreen.binding?.internet?.visibility = View.VISIBLE
            }
        }
    }

    var binding: ActivitySplashBinding? = null
    var context : Context?=null
override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // FLAG_SECURE is set before the layout is inflated, so the window is secure before any content
    // draws.
    window.setFlags(
        WindowManager.LayoutParams.FLAG_SECURE,
        WindowManager.LayoutParams.FLAG_SECURE
    )
     binding = j.l.d.b(this,R.layout.activity_splash)
    context = this
    binding?.progressbar?.visibility = View.VISIBLE
    d.g(this)
    val handler = Handler(Looper.getMainLooper())
    // The first check waits one second on the main thread; tryAgain runs the same check with no
    // delay.
    handler.postDelayed(Runnable {
        checkConnectivityAndSignIn(this@SplashScreen)
    }, 1000)
    binding?.tryAgain?.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            checkConnectivityAndSignIn(this@SplashScreen)
        }
    })

    // The subscription result goes to SubscriptionResultListener, which only logs it.
    synchronized(FirebaseMessaging::class.java) {
        FirebaseMessaging.getInstance(d.c())
    }.f_3.q(j_2("event"))
        .b(SubscriptionResultListener)

}
}
