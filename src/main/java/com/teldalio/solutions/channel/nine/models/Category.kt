/*
 * Moshi model of one category and its channels; every field is nullable, so missing or null keys
 * parse as null.
 */
package com.teldalio.solutions.channel.nine.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    val category_image_url: Any?,
    val channels: List<Channel>?,
    val image_url: String?,
    val live: Boolean?,
    val name: String?,
    val priority: Int?,
    val thumbnail_image: String?,
    val web_image_url: String?
)
