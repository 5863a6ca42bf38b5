/*
 * Turns a PostDto into display text and small badges for post lists: a schedule label relative to
 * today, post type badges, a merged hashtag list and round status icons. The schedule helpers read
 * the date and time through publishDate and publishTime and format them with the account's
 * date-time formats. Both icons draw a circle 6 dp wider than the glyph, filled with theme
 * colours. The functions share no state and can be called in any order.
 */
package com.talravex.app.feature.posts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talravex.app.R
import com.talravex.app.core.datetime.accountDateTimeFormats
import com.talravex.app.core.designsystem.opChrome
import com.talravex.app.feature.posts.data.dto.PostDto
import com.talravex.app.feature.posts.list.publishDate
import com.talravex.app.feature.posts.list.publishTime
import java.time.LocalDate

@Composable
fun formattedPostSchedule(post: PostDto): String? {
    // Without publish_at there is no schedule label. If publishDate yields no date, the raw string
    // is shown unchanged rather than dropped.
    val rawPublishAt = post.publish_at ?: return null
    val publishDate = post.publishDate() ?: return rawPublishAt
    val formats = accountDateTimeFormats()
    // A missing or unformattable time becomes an empty label. The today and tomorrow strings then
    // get an empty argument, and the dated branch leaves out the comma.
    val timeLabel = post.publishTime()?.let(formats::formatTime).orEmpty()
    // Uses the device's default clock and zone, so a post for today reads as "tomorrow" until
    // local midnight passes.
    val today = LocalDate.now()
    return when (publishDate) {
        today -> stringResource(R.string.posts_date_today, timeLabel)
        today.plusDays(1) -> stringResource(R.string.posts_date_tomorrow, timeLabel)
        else -> {
            val dateLabel = formats.formatDate(publishDate)
            // Given dateLabel D and timeLabel T, the result is "D, T". With no time it is just
            // "D".
            if (timeLabel.isEmpty()) dateLabel else "$dateLabel, $timeLabel"
        }
    }
}

@Composable
fun formattedPostTimeOnly(post: PostDto): String? =
    post.publishTime()?.let { accountDateTimeFormats().formatTime(it) }

/**
 * Only these three exact, case-sensitive status strings count as scheduled. Any other value
 * returns false.
 */
fun isScheduledStatus(status: String): Boolean =
    status == "ready" || status == "preparation" || status == "publishing"

@Composable
fun ScheduleClockIcon(
    modifier: Modifier = Modifier,
    iconSize: Dp = 14.dp,
) {
    val chrome = MaterialTheme.opChrome
    // With the default 14 dp icon the circle is 20 dp, leaving a 3 dp ring around the glyph. The
    // clock is decorative, so it has no content description.
    Box(
        modifier = modifier
            .size(iconSize + 6.dp)
            .clip(CircleShape)
            .background(chrome.successContainer),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            Icons.Outlined.Schedule,
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = chrome.onSuccessContainer,
        )
    }
}

/** Пост входит в кросс-постинг-группу: больше одного объекта кросс-постинга или поста группы. */
fun PostDto.isCrosspostGroup(): Boolean =
    (crosspostObjectIds?.size ?: 0) > 1 || group_posts.size > 1

/**
 * Значок кросс-постинга в круглом контейнере: подключённая группа — фон surfaceVariant,
 * синхронизированная группа — фон successContainer. Не рисуется для одиночного поста.
 */
@Composable
fun GroupSyncIcon(
    post: PostDto,
    modifier: Modifier = Modifier,
    iconSize: Dp = 14.dp,
) {
    // A single post emits nothing and takes no layout space.
    if (!post.isCrosspostGroup()) return
    // A null isGroupSync counts as linked but not synced.
    val synced = post.isGroupSync == true
    val chrome = MaterialTheme.opChrome
    val container = if (synced) chrome.successContainer else MaterialTheme.colorScheme.surfaceVariant
    Box(
        modifier = modifier
            .size(iconSize + 6.dp)
            .clip(CircleShape)
            .background(container),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_crossposting),
            contentDescription = stringResource(if (synced) R.string.posts_group_sync_cd else R.string.posts_group_linked_cd),
            modifier = Modifier.size(iconSize),
            tint = if (synced) chrome.onSuccessContainer else MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

@Composable
fun postTypeBadgeLabel(post: PostDto): String? = when {
    // Checks run in order, so a post flagged as both reel and story gets the reel badge. Reels and
    // shorts share one badge.
    post.is_reels == true || post.is_shorts == true -> stringResource(R.string.posts_badge_reel)
    post.is_story == true -> stringResource(R.string.posts_badge_story)
    else -> null
}

fun postTypeBadgeLetter(post: PostDto): String? = when {
    // Needs no resources, so it can be called outside composition. It keeps the same precedence as
    // postTypeBadgeLabel.
    post.is_reels == true || post.is_shorts == true -> "R"
    post.is_story == true -> "S"
    else -> null
}

@Composable
fun postTypeDetailLabel(post: PostDto): String? = when {
    // Unlike the badge, this tells reels apart from shorts. If both flags are set, reels wins.
    post.is_reels == true -> stringResource(R.string.posting_type_reels)
    post.is_shorts == true -> stringResource(R.string.posting_type_shorts)
    post.is_story == true -> stringResource(R.string.posting_type_story)
    else -> null
}

/**
 * Matches "#" followed by a run of regex word characters. The match ends at the first other
 * character, such as "-" or ".".
 */
private val HASHTAG_IN_TEXT = Regex("#\\w+")

fun extractPostHashtags(text: String?, dedicatedHashtags: String?): List<String> {
    val inText = HASHTAG_IN_TEXT.findAll(text.orEmpty())
        .map { it.value }
        .toList()
    // Splits on runs of whitespace and commas, then strips and re-adds "#". For example, "#a, b
    // #c" becomes #a, #b, #c.
    val dedicated = dedicatedHashtags
        ?.split(Regex("[\\s,]+"))
        ?.map { it.trim().trimStart('#') }
        ?.filter { it.isNotEmpty() }
        ?.map { "#$it" }
        .orEmpty()
    // distinct keeps the first occurrence, so tags from the text come before the dedicated ones.
    // The comparison is case-sensitive, so #Tag and #tag are both kept.
    return (inText + dedicated).distinct()
}

@Composable
fun PostTypeBadgeOverlay(label: String, modifier: Modifier = Modifier) {
    // White text on a 55% black rounded pill, so it stays legible over any media thumbnail.
    Text(
        text = label,
        modifier = modifier
            .background(Color.Black.copy(alpha = 0.55f), RoundedCornerShape(5.dp))
            .padding(horizontal = 5.dp, vertical = 2.dp),
        color = Color.White,
        style = MaterialTheme.typography.labelSmall,
    )
}
