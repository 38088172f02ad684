/*
 * Callbacks AdManager forwards: a "success" or "failed" load result, and closing.
 */
package com.teldalio.solutions.channel.nine.utils

interface ListClickHandler {
    fun onAdLoadResult(value: String)
    fun onAdClosed()
}
