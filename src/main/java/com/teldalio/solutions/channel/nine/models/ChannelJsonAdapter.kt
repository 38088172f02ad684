/*
 * Converts JSON objects to Channel values and back using Moshi, reading and writing ten nullable
 * properties through four shared adapters. fromJson walks the object's keys, sends each known key
 * to the adapter for its type and skips the rest. It builds the Channel only after endObject has
 * confirmed the object closed. toJson writes all ten keys in a fixed order, and the Category
 * adapter relies on this class for each entry of its channels list.
 */
package com.teldalio.solutions.channel.nine.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChannelJsonAdapter(moshi: Moshi) : JsonAdapter<Channel>() {
  /**
   * The when branches in fromJson use each key's position in this table. date sits at index 6,
   * between position and priority, so the indices follow this list rather than alphabetical order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channel_image_url",
      "channel_type", "image_url", "live", "name", "position", "date", "priority", "url",
      "web_image_url")

  /**
   * Typed as Any, so channel_image_url keeps whatever JSON shape arrives as Moshi's generic value
   * (string, number, map or list).
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, emptySet(), "channel_image_url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "channel_type")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "live")

  /**
   * This one Int adapter serves both position and priority, just as the single String adapter
   * serves all six string fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "position")

  override fun toString(): String = "GeneratedJsonAdapter(Channel)"

  override fun fromJson(reader: JsonReader): Channel {
    reader.beginObject()
    var channel_image_url: Any? = null
    var channel_type: String? = null
    var image_url: String? = null
    var live: Boolean? = null
    var name: String? = null
    var position: Int? = null
    var date: String? = null
    var priority: Int? = null
    var url: String? = null
    var web_image_url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> channel_image_url = nullableAnyAdapter.fromJson(reader)
        1 -> channel_type = nullableStringAdapter.fromJson(reader)
        2 -> image_url = nullableStringAdapter.fromJson(reader)
        3 -> live = nullableBooleanAdapter.fromJson(reader)
        4 -> name = nullableStringAdapter.fromJson(reader)
        5 -> position = nullableIntAdapter.fromJson(reader)
        // date is kept as the raw JSON string, with no parsing or format check.
        6 -> date = nullableStringAdapter.fromJson(reader)
        7 -> priority = nullableIntAdapter.fromJson(reader)
        8 -> url = nullableStringAdapter.fromJson(reader)
        9 -> web_image_url = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Keys missing from the input remain null: {"name":"Nine","live":true} gives a Channel with
    // those two values set and the other eight null.
    return Channel(
        channel_image_url = channel_image_url,
        channel_type = channel_type,
        image_url = image_url,
        live = live,
        name = name,
        position = position,
        date = date,
        priority = priority,
        url = url,
        web_image_url = web_image_url
    )
  }

  override fun toJson(writer: JsonWriter, value: Channel?) {
    // A null Channel cannot be written as an object here; wrapping the adapter with nullSafe()
    // lets callers write JSON null instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in this fixed order whatever order they were read in. Null properties are
    // written as JSON null or dropped, depending on the writer's serializeNulls setting.
    writer.name("channel_image_url")
    nullableAnyAdapter.toJson(writer, value.channel_image_url)
    writer.name("channel_type")
    nullableStringAdapter.toJson(writer, value.channel_type)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value.image_url)
    writer.name("live")
    nullableBooleanAdapter.toJson(writer, value.live)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value.position)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value.date)
    writer.name("priority")
    nullableIntAdapter.toJson(writer, value.priority)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("web_image_url")
    nullableStringAdapter.toJson(writer, value.web_image_url)
    writer.endObject()
  }
}
