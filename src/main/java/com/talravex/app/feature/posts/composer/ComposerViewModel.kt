package com.talravex.app.feature.posts.composer

import com.talravex.app.feature.posts.PostingType
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * With the 2 000 ms interval, polling waits at most 20 × 2 s = 40 s.
 */
private const val THUMBNAIL_POLL_ATTEMPTS = 20

private const val THUMBNAIL_POLL_INTERVAL_MS = 2_000L

private const val DEFAULT_MAX_MEDIA_COUNT = 10

val API_DATE_TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

// Tries an offset date-time first, then the API's local format; null if neither parses.
fun parseApiDateTime(raw: String): LocalDateTime? =
    runCatching { OffsetDateTime.parse(raw).toLocalDateTime() }
        .recoverCatching { LocalDateTime.parse(raw, API_DATE_TIME_FORMAT) }
        .getOrNull()

/**
 * A tag counts only at the start or after whitespace, so "a#b" and "x@y" do not match.
 */
private val HASHTAG_REGEX = Regex("(^|\\s)#\\w+")

private val MENTION_REGEX = Regex("(^|\\s)@\\w+")

private val TITLE_REQUIRED_PLATFORMS = setOf("pinterest", "youtube", "medium", "wordpress")

private val TITLE_OPTIONAL_PLATFORMS = setOf("")

private val LINK_PLATFORMS = setOf("pinterest", "linkedin")

private val LOCATION_PLATFORMS = setOf("instagram", "instagramBusiness", "facebook")

private const val UPLOAD_CONCURRENCY = 2

private fun PostingType.toApiPostType(): String = when (this) {
    PostingType.STORY -> "story"
    PostingType.REELS -> "reels"
    // SHORTS has no API type of its own and is sent as "feed".
    PostingType.FEED, PostingType.SHORTS -> "feed"
}
