/*
 * Describes a post as received in JSON, with nearly every field optional so partial payloads still
 * decode, plus helpers that read its loosely typed parts. Many boolean flags go through
 * LenientBooleanSerializer, while lenientBooleanOf turns any JSON primitive into a Boolean for
 * values read by hand from the free-form postOptions object. Each option reader looks up one key
 * and answers false when postOptions is absent, is not an object, or lacks the key. locationValue
 * decodes the raw location element with a private relaxed Json instance and returns null instead
 * of throwing.
 */
package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull

/**
 * Only id and status have no default, so a payload missing either one fails to decode. The JSON
 * key prepareFiles fills files. requiresManualPublish is a plain Boolean that defaults to false
 * and does not use the lenient serializer.
 */
@Serializable
data class PostDto(
  val id: String,
  val object_id: String? = null,
  val profile_id: String? = null,
  val platform: String? = null,
  val text: String? = null,
  val status: String,
  val approvalStatus: String? = null,
  val approval: PostApprovalDto? = null,
  val publish_at: String? = null,
  @SerialName("prepareFiles") val files: List<PostFileDto> = emptyList(),
  val category_id: Int? = null,
  val privacy_status: String? = null,
  val board: String? = null,
  val first_comment: String? = null,
  @Serializable(with = LenientBooleanSerializer::class) val eventEnabled: Boolean? = null,
  val title: String? = null,
  val startDateTimeAt: String? = null,
  val endDateTimeAt: String? = null,
  @Serializable(with = LenientBooleanSerializer::class) val callToActionEnabled: Boolean? = null,
  val callToActionType: String? = null,
  val callToActionUrl: String? = null,
  val link: String? = null,
  val tags: String? = null,
  val playlistId: String? = null,
  @Serializable(with = LenientBooleanSerializer::class) val isMadeForKids: Boolean? = null,
  val buttons: List<TelegramButtonDto>? = null,
  val privacy_level: String? = null,
  @Serializable(with = LenientBooleanSerializer::class) val allow_comment: Boolean? = null,
  @Serializable(with = LenientBooleanSerializer::class) val allow_duet: Boolean? = null,
  @Serializable(with = LenientBooleanSerializer::class) val allow_stitch: Boolean? = null,
  @Serializable(with = LenientBooleanSerializer::class) val has_commercial_content: Boolean? = null,
  @Serializable(with = LenientBooleanSerializer::class) val has_own_commercial_content: Boolean? = null,
  @Serializable(with = LenientBooleanSerializer::class) val has_third_party_commercial_content: Boolean? = null,
  @Serializable(with = LenientBooleanSerializer::class) val delete_at_enable: Boolean? = null,
  val delete_at_offset_value: Int? = null,
  val delete_at_offset_unit: Int? = null,
  val link_title: String? = null,
  val links: List<FacebookLinkDto>? = null,
  val hashtags: String? = null,
  @Serializable(with = LenientBooleanSerializer::class) val pinPublication: Boolean? = null,
  @Serializable(with = LenientBooleanSerializer::class) val is_story: Boolean? = null,
  @Serializable(with = LenientBooleanSerializer::class) val is_reels: Boolean? = null,
  @Serializable(with = LenientBooleanSerializer::class) val is_shorts: Boolean? = null,
  val license: String? = null,
  @Serializable(with = LenientBooleanSerializer::class) val hideLikes: Boolean? = null,
  @Serializable(with = LenientBooleanSerializer::class) val autoAddMusic: Boolean? = null,
  val location: JsonElement? = null,
  @Serializable(with = LenientBooleanSerializer::class) val shareToFeed: Boolean? = null,
  @Serializable(with = LenientBooleanSerializer::class) val disableComments: Boolean? = null,
  @Serializable(with = LenientBooleanSerializer::class) val countsDisabled: Boolean? = null,
  @Serializable(with = LenientBooleanSerializer::class) val needApproval: Boolean? = null,
  val graduationStrategy: String? = null,
  val postOptions: JsonElement? = null,
  val requiresManualPublish: Boolean = false,
  val groupGuid: String? = null,
  @Serializable(with = LenientBooleanSerializer::class) val isGroupSync: Boolean? = null,
  val crosspostObjectIds: List<String>? = null,
  val group_posts: List<GroupPostDto> = emptyList(),
)

/**
 * Нестрогий Json для разбора вложенных объектов поста (например `location`).
 */
private val postNestedJson = Json {
    // Extra keys inside location do not make decoding fail, which runCatching in locationValue
    // would otherwise turn into null.
    ignoreUnknownKeys = true
    // Relaxes the format rules the decoder applies when reading primitive values.
    isLenient = true
    // Nullable fields of LocationValueDto that are missing from the object decode as null instead
    // of being treated as errors.
    explicitNulls = false
}

/**
 * Читает boolean из примитива: JSON boolean, строки "true"/"false"/"1"/"0"/"" или число (не ноль — true).
 */
fun lenientBooleanOf(element: JsonElement): Boolean {
    // Objects and arrays have no single value to read, so they count as false.
    val primitive = element as? JsonPrimitive ?: return false
    // JSON true/false and the exact strings "true" and "false" resolve here. Anything else, such
    // as "TRUE", " 1 " or JSON null, falls through to the trimmed, lowercased match and then to a
    // numeric test: "2.5" gives true, while "0.0" and unparsable text like "yes" give false.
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
    // No location element means no value.
    val loc = location ?: return null
    // Any element that is not an object returns null before decoding is tried, including strings,
    // numbers, arrays and JSON null.
    if (loc !is JsonObject) return null
    // runCatching turns a decoding error, such as a field of the wrong type, into null instead of
    // letting it reach the caller.
    return runCatching { postNestedJson.decodeFromJsonElement(LocationValueDto.serializer(), loc) }.getOrNull()
}
