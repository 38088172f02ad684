/*
 * Receives a channel's url when its home-list row is tapped.
 */
package com.teldalio.solutions.channel.nine.utils

interface LinkListener {
    fun onLinkReceived(link: String)
}
