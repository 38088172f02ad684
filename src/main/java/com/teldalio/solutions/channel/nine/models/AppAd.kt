package com.teldalio.solutions.channel.nine.models

/** An ad slot: its position ("start", "beforevideo", "native") and the provider that fills it. */
data class AppAd(val position: String?, val provider: String?)
