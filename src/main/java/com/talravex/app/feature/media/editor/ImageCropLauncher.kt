package com.talravex.app.feature.media.editor

import com.talravex.app.feature.posts.PostingType
import com.talravex.app.feature.posts.data.dto.PostInitMediaRatioDto

import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

/**
 * Recommended crop aspect ratio based on post type and target platform.
 * Returns `null` when no specific recommendation applies (free crop).
 */
internal fun cropAspectRatio(postType: PostingType, platform: String): Pair<Int, Int>? =
    when {
        // Checked before the platform, so a story or reel on YouTube still gets 9:16.
        postType == PostingType.STORY || postType == PostingType.REELS -> 9 to 16
        platform == "youtube" -> 16 to 9
        else -> null
    }

/**
 * Picks the default aspect for [ImageCropScreen] from the wizard's init ratios.
 *
 * Rules:
 *  - the first non-custom preset is the default;
 *  - if the list contains only custom ratios, the first custom ratio is the default,
 *    with a `null` pair;
 *  - if the list is empty, no ratio id is selected and [fallback] is used.
 *
 * For custom (free-crop) ratios [SelectedCropAspect.pair] is always `null`,
 * which is the "free" signal.
 */
internal fun defaultCropRatio(
    ratios: List<PostInitMediaRatioDto>,
    fallback: Pair<Int, Int>?,
): SelectedCropAspect {
    // List order decides: the first preset wins even if a custom entry comes earlier.
    val defaultPreset = ratios.firstOrNull { !it.isCustom }
    if (defaultPreset != null) {
        return SelectedCropAspect(
            cropRatioId = defaultPreset.identifier,
            pair = defaultPreset.toAspectPair(),
        )
    }
    val defaultCustom = ratios.firstOrNull { it.isCustom }
    if (defaultCustom != null) {
        return SelectedCropAspect(cropRatioId = defaultCustom.identifier, pair = null)
    }
    // Reached only when the list is empty, since every entry is either custom or not.
    return SelectedCropAspect(cropRatioId = null, pair = fallback)
}

/**
 * Converts a ratio option from `POST_INIT` into an `(W, H)` integer pair,
 * using its label first and its numeric ratio otherwise.
 *
 * Returns `null` for custom (free-crop) options and when neither can be parsed.
 */
internal fun PostInitMediaRatioDto.toAspectPair(): Pair<Int, Int>? {
    if (isCustom) return null
    // The label wins over numericRatio, so "16:9" stays 16:9 rather than being rebuilt from the
    // number.
    parseAspectLabel(defaultName)?.let { return it }
    numericRatio?.let { return floatRatioToPair(it) }
    return null
}

/** Parses "16:9" / "1.85:1" / "3.05:1" into integer (W, H). */
private fun parseAspectLabel(name: String): Pair<Int, Int>? {
    val parts = name.split(':')
    if (parts.size != 2) return null
    val a = parts[0].trim().toDoubleOrNull() ?: return null
    val b = parts[1].trim().toDoubleOrNull() ?: return null
    if (a <= 0.0 || b <= 0.0) return null
    return doublesToIntPair(a, b)
}

private fun floatRatioToPair(ratio: Double): Pair<Int, Int> = when {
    ratio <= 0.0 -> 1 to 1
    else -> doublesToIntPair(ratio, 1.0)
}

/**
 * Approximates an `(a : b)` ratio of two doubles with integers by
 * scaling. Uses GCD over scaled-fraction candidates to keep the smallest exact
 * representation when possible (e.g. 1.5 → 3:2).
 */
private fun doublesToIntPair(a: Double, b: Double): Pair<Int, Int> {
    // Try scaling up until both end up roughly close to integers.
    for (factor in 1..100) {
        val sa = a * factor
        val sb = b * factor
        // Example: 1.85:1 first passes at factor 20, giving 37:20; 1.5:1 passes at factor 2,
        // giving 3:2.
        if (kotlin.math.abs(sa - sa.roundToInt()) < 1e-4 &&
            kotlin.math.abs(sb - sb.roundToInt()) < 1e-4
        ) {
            val ia = sa.roundToInt().coerceAtLeast(1)
            val ib = sb.roundToInt().coerceAtLeast(1)
            val gcd = gcd(ia, ib)
            return (ia / gcd) to (ib / gcd)
        }
    }
    // Fallback: 3-decimal precision via fixed factor 1000.
    val ia = (a * 1000.0).roundToInt().coerceAtLeast(1)
    val ib = (b * 1000.0).roundToInt().coerceAtLeast(1)
    val gcd = gcd(ia, ib)
    return (ia / gcd) to (ib / gcd)
}

private fun gcd(x: Int, y: Int): Int {
    var a = kotlin.math.abs(x)
    var b = kotlin.math.abs(y)
    while (b != 0) {
        val t = a % b
        a = b
        b = t
    }
    // Returns 1 when both inputs are 0, so callers can always divide by it.
    return a.coerceAtLeast(1)
}
