/*
 * Draws a circular social-profile avatar from a placeholder icon, an optional remote image, a
 * platform badge and a status dot. The composable turns the platform string into a drawable
 * through an alias map and then an icon map, and shows the badge only when that lookup succeeds.
 * Every dimension derives from the single size value, so the whole avatar scales in proportion.
 */
package com.talravex.app.core.designsystem.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.talravex.app.R

/**
 * Аватар соцпрофиля с platform-badge.
 *
 * - Всегда рисуется Material-`Icons.Filled.Person` внутри `CircleShape` как заглушка.
 * - `picture` не пустой → поверх неё `AsyncImage` с пришедшего URL.
 * - Короткие id (`insta`, `fb`, `tw`, ...) нормализуются в канонические имена.
 * - Status-badge в правом нижнем углу для не-active статусов: точка цвета `error`.
 *
 * Размеры:
 *  - `size` — диаметр avatar (по умолчанию 48 dp).
 *  - badge = size × 0.42, offset = (-size × 0.08).
 *  - status dot = size × 0.29, padding = size × 0.04.
 */
@Composable
fun ProfileAvatar(
    picture: String?,
    platform: String,
    modifier: Modifier = Modifier,
    size: Dp = 48.dp,
    status: String? = null,
) {
    // Box children are stacked in declaration order, so each later child draws over the earlier
    // ones: placeholder, photo, platform badge, status dot.
    Box(modifier = modifier.size(size)) {
        // With the default 48 dp the padding is 48 / 5 = 9.6 dp, so the person glyph sits inset
        // within the tinted circle.
        Icon(
            imageVector = Icons.Filled.Person,
            contentDescription = null,
            modifier = Modifier
                .size(size)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primaryContainer)
                .padding(size / 5f),
        )

        // A blank string such as spaces is treated like null, so no image request is made and only
        // the placeholder shows.
        if (!picture.isNullOrBlank()) {
            // On a failed load the error is only logged, and the placeholder underneath stays
            // visible.
            AsyncImage(
                model = picture,
                contentDescription = null,
                modifier = Modifier
                    .size(size)
                    .clip(CircleShape),
                onError = { state ->
                    Log.w(
                        "ProfileAvatar",
                        "avatar load failed: $picture",
                        state.result.throwable,
                    )
                },
                contentScale = ContentScale.Crop,
            )
        }

        // Platform-badge в верхнем левом углу.
        val badgeSize = size * 0.42f
        // Null here means the platform is unknown, and no badge is drawn.
        val iconRes = platformIconRes(platform)
        // At 48 dp the badge is 20.16 dp wide and is shifted 3.84 dp up and left, so it overhangs
        // the avatar's edge.
        if (iconRes != null) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .offset(x = -size * 0.08f, y = -size * 0.08f)
                    .size(badgeSize)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surface),
                contentAlignment = Alignment.Center,
            ) {
                // Color.Unspecified keeps the drawable's own colours instead of tinting it, and
                // the glyph fills 62% of the badge, about 12.5 dp at the default size.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(badgeSize * 0.62f),
                    tint = Color.Unspecified,
                )
            }
        }

        // Status-badge в правом нижнем углу для не-active статусов.
        if (status != null && status != "active") {
            // At 48 dp the dot is 13.92 dp with 1.92 dp padding.
            val badgePad = size * 0.04f
            val dotSize = size * 0.29f
            // The surface background is applied before the padding and the error background after
            // it, which leaves a thin surface-coloured ring around the red dot; swapping that
            // order would remove the ring.
            Box(
                modifier = Modifier
                    .size(dotSize)
                    .align(Alignment.BottomEnd)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(badgePad)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.error),
            )
        }
    }
}

/**
 * Values here must exactly match keys in PLATFORM_ICONS, or aliased platforms get no badge.
 */
private val PLATFORM_ALIASES: Map<String, String> = mapOf(
    // Короткие идентификаторы платформ → канонические имена из `PLATFORM_ICONS`.
    // Канонические имена проходят через `PLATFORM_ICONS` напрямую.
    "insta" to "instagram",
    "insta_push" to "instagram",
    "instagram_business" to "instagram",
    "instagram_business_login" to "instagram",
    "instagram_push" to "instagram",
    "fb" to "facebook",
    "tw" to "twitter",
    "tg" to "telegram",
    "vk" to "vkontakte",
    "ok" to "odnoklassniki",
    "pn" to "pinterest",
    "pt" to "pinterest",
    "pinterest_push" to "pinterest",
    "yt" to "youtube",
    "tmb" to "tumblr",
    "link" to "linkedin",
    "wp" to "wordpress",
)

/**
 * Keys are matched case-sensitively, so for example "googleGmb" must arrive with exactly that
 * casing.
 */
private val PLATFORM_ICONS: Map<String, Int> = mapOf(
    "instagram" to R.drawable.ic_social_instagram,
    "facebook" to R.drawable.ic_social_facebook,
    "twitter" to R.drawable.ic_social_twitter,
    "telegram" to R.drawable.ic_social_telegram,
    "vkontakte" to R.drawable.ic_social_vkontakte,
    "odnoklassniki" to R.drawable.ic_social_odnoklassniki,
    "pinterest" to R.drawable.ic_social_pinterest,
    "youtube" to R.drawable.ic_social_youtube,
    "tumblr" to R.drawable.ic_social_tumblr,
    "linkedin" to R.drawable.ic_social_linkedin,
    "wordpress" to R.drawable.ic_social_wordpress,
    "googleGmb" to R.drawable.ic_social_google_gmb,
    "tiktok" to R.drawable.ic_social_tiktok,
    "medium" to R.drawable.ic_social_medium,
    "threads" to R.drawable.ic_social_threads,
    "bluesky" to R.drawable.ic_social_bluesky,
    "max" to R.drawable.ic_social_max,
)

/**
 * Resolves a platform id to a drawable resource, or null when neither map knows it.
 */
private fun platformIconRes(platform: String): Int? {
    // An id with no alias passes through unchanged; for example "fb" becomes "facebook", while
    // "tiktok" is looked up as is.
    val canonical = PLATFORM_ALIASES[platform] ?: platform
    return PLATFORM_ICONS[canonical]
}
