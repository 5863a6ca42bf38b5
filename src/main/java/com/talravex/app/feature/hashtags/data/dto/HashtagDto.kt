/*
 * Extension functions that read a HashtagCategoryDto: a custom-group check, a title picked by
 * fallback order, and the flattening of its tags JSON into HashtagEntry values.
 */
package com.talravex.app.feature.hashtags.data.dto

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * True only when both id and title are non-null.
 */
fun HashtagCategoryDto.isCustomGroup(): Boolean = id != null && title != null

/**
 * Takes the first non-null of title, categoryName and category; if only category is set, that is
 * returned.
 */
fun HashtagCategoryDto.displayTitle(fallback: String): String =
    title ?: categoryName ?: category ?: fallback

/** Поддерживает как [JsonArray] (`[{id,tag}]`), так и [JsonObject] (`{"id":"tag"}`). */
fun HashtagCategoryDto.tagList(): List<HashtagEntry> {
    // Any other value, including null, gives an empty list. In object form, a key that is not a
    // number gives a null id, and a value that is not a primitive gives an empty tag.
    return when (val raw = tags) {
        is JsonArray ->
            raw.mapNotNull { el ->
                val o = el as? JsonObject ?: return@mapNotNull null
                // Elements that are not objects, or that have no string tag, are skipped.
                val tagStr = o["tag"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
                HashtagEntry(
                    id = o["id"]?.jsonPrimitive?.longOrNull,
                    tag = tagStr,
                )
            }
        is JsonObject ->
            raw.entries.map { (k, v) ->
                HashtagEntry(
                    id = k.toLongOrNull(),
                    tag = (v as? JsonPrimitive)?.contentOrNull.orEmpty(),
                )
            }
        else -> emptyList()
    }
}
