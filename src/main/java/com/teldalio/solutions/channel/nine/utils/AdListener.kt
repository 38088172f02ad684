package com.teldalio.solutions.channel.nine.utils

interface AdListener {
    fun onAdLoadResult(value: String)

    /** The ad before the video was closed: open what it stood before. */
    fun onRetry()
}
