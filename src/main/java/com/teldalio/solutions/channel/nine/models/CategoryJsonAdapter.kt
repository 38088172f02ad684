/*
 * Converts JSON objects to Category values and back using Moshi, with one adapter per property
 * type fetched once from the Moshi instance when this adapter is built. fromJson matches each key
 * against a fixed table of names, reads values into local nullable variables and builds the
 * Category only after the object closes. toJson writes the same eight keys in a fixed order. Every
 * property is nullable, so absent keys stay null, and each element of the channels list is decoded
 * by whatever adapter Moshi supplies for Channel.
 */
package com.teldalio.solutions.channel.nine.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
  /**
   * A key's position in this table is the index selectName returns, so the when branches in
   * fromJson must follow the same order. A new key must be appended here and given a branch with
   * its index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category_image_url", "channels",
      "image_url", "live", "name", "priority", "thumbnail_image", "web_image_url")

  /**
   * Typed as Any, so category_image_url takes any JSON shape (string, number, object or array) and
   * keeps the generic value Moshi builds for it.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, emptySet(), "category_image_url")

  private val nullableListOfChannelAdapter: JsonAdapter<List<Channel>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Channel::class.java), emptySet(), "channels")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image_url")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "live")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "priority")

  override fun toString(): String = "GeneratedJsonAdapter(Category)"

  override fun fromJson(reader: JsonReader): Category {
    reader.beginObject()
    var category_image_url: Any? = null
    var channels: List<Channel>? = null
    var image_url: String? = null
    var live: Boolean? = null
    var name: String? = null
    var priority: Int? = null
    var thumbnail_image: String? = null
    var web_image_url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If a key appears twice in the input, the later value overwrites the earlier one.
        0 -> category_image_url = nullableAnyAdapter.fromJson(reader)
        1 -> channels = nullableListOfChannelAdapter.fromJson(reader)
        2 -> image_url = nullableStringAdapter.fromJson(reader)
        3 -> live = nullableBooleanAdapter.fromJson(reader)
        4 -> name = nullableStringAdapter.fromJson(reader)
        5 -> priority = nullableIntAdapter.fromJson(reader)
        6 -> thumbnail_image = nullableStringAdapter.fromJson(reader)
        7 -> web_image_url = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // No field is required: input {"name":"News"} yields a Category whose name is "News" and whose
    // other seven properties are null.
    return Category(
        category_image_url = category_image_url,
        channels = channels,
        image_url = image_url,
        live = live,
        name = name,
        priority = priority,
        thumbnail_image = thumbnail_image,
        web_image_url = web_image_url
    )
  }

  override fun toJson(writer: JsonWriter, value: Category?) {
    // A null Category cannot be written as an object here; callers that need JSON null must wrap
    // this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is always emitted. For a null property the adapter writes JSON null, and Moshi's
    // writer drops that pair unless serializeNulls is enabled.
    writer.name("category_image_url")
    nullableAnyAdapter.toJson(writer, value.category_image_url)
    writer.name("channels")
    nullableListOfChannelAdapter.toJson(writer, value.channels)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value.image_url)
    writer.name("live")
    nullableBooleanAdapter.toJson(writer, value.live)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("priority")
    nullableIntAdapter.toJson(writer, value.priority)
    writer.name("thumbnail_image")
    nullableStringAdapter.toJson(writer, value.thumbnail_image)
    writer.name("web_image_url")
    nullableStringAdapter.toJson(writer, value.web_image_url)
    writer.endObject()
  }
}
