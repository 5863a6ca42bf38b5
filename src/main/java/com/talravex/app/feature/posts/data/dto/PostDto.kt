package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull

/**
 * Нестрогий Json для разбора вложенных объектов поста (например `location`).
 */
private val postNestedJson = Json {
    // Extra keys in nested objects are skipped rather than failing the decode.
    ignoreUnknownKeys = true
    isLenient = true
    explicitNulls = false
}

/**
 * Читает boolean из примитива: JSON boolean, строки "true"/"false"/"1"/"0"/"" или число (не ноль — true).
 */
fun lenientBooleanOf(element: JsonElement): Boolean {
    // Objects and arrays give false; JSON null also ends as false through the fallback.
    val primitive = element as? JsonPrimitive ?: return false
    // The fallback covers values like "1" or "0"; for example "2.5" gives true, "0.0" gives false,
    // and "yes" gives false.
    return primitive.booleanOrNull
        ?: when (primitive.content.trim().lowercase()) {
            "true", "1" -> true
            "false", "0", "" -> false
            else -> primitive.content.toDoubleOrNull()?.let { it != 0.0 } ?: false
        }
}

/**
 * «Медиа под текстом»: флаг `show_caption_above_media` в options.
 */
fun PostDto.showCaptionAboveMedia(): Boolean =
    (postOptions as? JsonObject)?.get("show_caption_above_media")?.let { lenientBooleanOf(it) } == true

/**
 * Раскладка медиа в VK: true, если `primary_attachments_mode` в options равен `"grid"`.
 */
fun PostDto.vkMediaAsGrid(): Boolean =
    ((postOptions as? JsonObject)?.get("primary_attachments_mode") as? JsonPrimitive)?.contentOrNull == "grid"

/**
 * Telegram: флаг `blog_view` в options.
 */
fun PostDto.tgBlogView(): Boolean =
    (postOptions as? JsonObject)?.get("blog_view")?.let { lenientBooleanOf(it) } == true

/** Разбирает `location` как [LocationValueDto]; null, если его нет или разбор не удался. */
fun PostDto.locationValue(): LocationValueDto? {
    val loc = location ?: return null
    if (loc !is JsonObject) return null
    // A badly shaped location yields null here instead of throwing to the caller.
    return runCatching { postNestedJson.decodeFromJsonElement(LocationValueDto.serializer(), loc) }.getOrNull()
}
