package com.talravex.app.feature.posts

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talravex.app.R
import com.talravex.app.feature.profiles.data.dto.ProfileDto
import com.talravex.app.feature.profiles.data.dto.ProfileSettingsDto

enum class PostingType { FEED, STORY, REELS, SHORTS }

/**
 * Never returns an empty list. Null settings yield FEED only, and a profile whose settings allow
 * nothing still gets FEED.
 */
fun availablePostingTypes(settings: ProfileSettingsDto?): List<PostingType> =
    buildList {
        if (settings == null || settings.can_add_post) add(PostingType.FEED)
        if (settings?.can_add_story == true) add(PostingType.STORY)
        if (settings?.can_add_reels == true) add(PostingType.REELS)
        if (settings?.can_add_shorts == true) add(PostingType.SHORTS)
    }.ifEmpty { listOf(PostingType.FEED) }

/**
 * Union of [availablePostingTypes] across [profiles] — the post types that
 * at least one selected profile supports. Falls back to FEED alone if none
 * of the types is supported.
 */
fun availablePostingTypes(profiles: List<ProfileDto>): List<PostingType> =
    buildList {
        // `!= false` counts a profile with null settings as FEED-capable, matching the
        // single-profile overload.
        if (profiles.any { it.settings?.can_add_post != false }) add(PostingType.FEED)
        if (profiles.any { it.settings?.can_add_story == true }) add(PostingType.STORY)
        if (profiles.any { it.settings?.can_add_reels == true }) add(PostingType.REELS)
        if (profiles.any { it.settings?.can_add_shorts == true }) add(PostingType.SHORTS)
    }.ifEmpty { listOf(PostingType.FEED) }

/**
 * The subset of [profiles] that do NOT support [type]. FEED counts as
 * supported by every profile.
 */
fun unsupportedProfilesFor(type: PostingType, profiles: List<ProfileDto>): List<ProfileDto> =
    when (type) {
        PostingType.FEED    -> emptyList()
        // Null settings count as unsupported, so such profiles are always listed for STORY, REELS
        // and SHORTS.
        PostingType.STORY   -> profiles.filter { it.settings?.can_add_story != true }
        PostingType.REELS   -> profiles.filter { it.settings?.can_add_reels != true }
        PostingType.SHORTS  -> profiles.filter { it.settings?.can_add_shorts != true }
    }

@Composable
fun postingTypeLabel(type: PostingType): String = when (type) {
    PostingType.FEED   -> stringResource(R.string.posting_type_feed)
    PostingType.STORY  -> stringResource(R.string.posting_type_story)
    PostingType.REELS  -> stringResource(R.string.posting_type_reels)
    PostingType.SHORTS -> stringResource(R.string.posting_type_shorts)
}
