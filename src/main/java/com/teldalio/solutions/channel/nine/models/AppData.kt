package com.teldalio.solutions.channel.nine.models

/** The newest version of the app, and the message that announces it. */
data class AppData(val version: Long?, val message: String?)
