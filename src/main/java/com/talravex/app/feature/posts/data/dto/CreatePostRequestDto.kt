/*
 * Describes the request body for creating a post as a kotlinx.serialization data class. It pairs
 * one required list of profile ids with many optional per-platform settings, and every optional
 * setting defaults to null. Callers set only the fields they need through named arguments, and the
 * serializer turns the instance into JSON keyed by each property name.
 */
package com.talravex.app.feature.posts.data.dto

import com.talravex.app.feature.planner.data.dto.PlannerSourceDto
import kotlinx.serialization.Serializable

@Serializable
data class CreatePostRequestDto(
    val profile_ids: List<String>,
    val text: String? = null,
    val media_ids: List<String>? = null,
    val publish_at: String? = null,
    val is_draft: Boolean? = null,
    val publish_now: Boolean? = null,
    val isGroupSync: Boolean? = null,
    val planner_source: PlannerSourceDto? = null,
    val category_id: Int? = null,
    val privacy_status: String? = null,
    val board: String? = null,
    val is_story: Boolean? = null,
    val is_reels: Boolean? = null,
    val is_shorts: Boolean? = null,
    val first_comment: String? = null,
    val eventEnabled: Boolean? = null,
    val title: String? = null,
    val startDateTimeAt: String? = null,
    val endDateTimeAt: String? = null,
    val callToActionEnabled: Boolean? = null,
    val callToActionType: String? = null,
    val callToActionUrl: String? = null,
    val link: String? = null,
    val tags: String? = null,
    val playlistId: String? = null,
    val isMadeForKids: Boolean? = null,
    val buttons: List<TelegramButtonDto>? = null,
    val privacy_level: String? = null,
    val allow_comment: Boolean? = null,
    val allow_duet: Boolean? = null,
    val allow_stitch: Boolean? = null,
    val has_commercial_content: Boolean? = null,
    val has_own_commercial_content: Boolean? = null,
    val has_third_party_commercial_content: Boolean? = null,
    val delete_at_enable: Boolean? = null,
    val delete_at_offset_value: Int? = null,
    val delete_at_offset_unit: Int? = null,
    val link_title: String? = null,
    val links: List<FacebookLinkDto>? = null,
    val hashtags: String? = null,
    val pinPublication: Boolean? = null,
    val license: String? = null,
    val hideLikes: Boolean? = null,
    val autoAddMusic: Boolean? = null,
    val location: LocationValueDto? = null,
    val shareToFeed: Boolean? = null,
    val disableComments: Boolean? = null,
    val countsDisabled: Boolean? = null,
    val needApproval: Boolean? = null,
    val graduationStrategy: String? = null,
    val postOptions: PostOptionsDto? = null,
)
