/*
 * Moshi model of one channel; every field is nullable, and a tapped row passes on its url.
 */
package com.teldalio.solutions.channel.nine.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Channel(
    val channel_image_url: Any?,
    val channel_type: String?,
    val image_url: String?,
    val live: Boolean?,
    val name: String?,
    val position: Int?,
    val date: String?,
    val priority: Int?,
    val url: String?,
    val web_image_url: String?
)
