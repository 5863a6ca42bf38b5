/*
 * Sends the composer's post to the repository and records the outcome in the live UI state. When
 * editing with a known post id it updates that post; otherwise it creates posts for the selected
 * profiles. The constructor receives precomputed field values, and this class only chooses which
 * of them to send, based on publish mode, post type, targeted platforms and selection size. On
 * success it stores the saved post, profile and platform ids and then calls onSuccess. On failure
 * it stores the error message.
 */
package com.talravex.app.feature.posts.composer

import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.posts.PostingType
import com.talravex.app.feature.posts.data.dto.DeleteAtFields
import com.talravex.app.feature.posts.data.dto.FacebookLinkDto
import com.talravex.app.feature.posts.data.dto.GmbEventFields
import com.talravex.app.feature.posts.data.dto.LocationValueDto
import com.talravex.app.feature.posts.data.dto.PostDto
import com.talravex.app.feature.posts.data.dto.PostSettingsFields
import com.talravex.app.feature.posts.data.dto.TelegramButtonDto
import com.talravex.app.feature.posts.data.dto.TikTokFields
import com.talravex.app.feature.posts.data.dto.YoutubeExtraFields

/**
 * Request fields come from the state snapshot, while results are written to the live
 * viewModel._uiState.
 */
internal class ComposerViewModelSubmit(
    private val state: ComposerUiState,
    private val viewModel: ComposerViewModel,
    private val currentMediaIds: List<String>,
    private val publishAtFormatted: String?,
    private val firstCommentValue: String?,
    private val gmbFields: GmbEventFields,
    private val titleValue: String?,
    private val linkValue: String?,
    private val linkTitleValue: String?,
    private val facebookLinksValue: List<FacebookLinkDto>,
    private val hashtagsValue: String?,
    private val pinPublicationValue: Boolean?,
    private val youtubeExtra: YoutubeExtraFields,
    private val buttonsValue: List<TelegramButtonDto>,
    private val tikTokFields: TikTokFields,
    private val deleteAtFields: DeleteAtFields,
    private val locationValue: LocationValueDto?,
    private val settingsFields: PostSettingsFields,
    private val onSuccess: () -> Unit,
) {
    /**
     * Each outcome resets isSubmitting to false; only success sets submitted and calls onSuccess.
     */
    suspend operator fun invoke() {
        // Editing without a postId falls through to the create branch instead of failing.
        val result = if (state.isEditing && viewModel.postId != null) {
            // The update sends publishAt whatever the publish mode, and it has no publish-now or
            // story/reels/shorts flags. isGroupSync is also sent for a single profile when
            // crossposting is locked.
            viewModel.postRepository.updatePost(
                profileId = viewModel.profileId,
                id = viewModel.postId,
                text = state.text,
                // Only send media_ids if the user actually changed the media.
                mediaIds = if (state.mediaDirty) currentMediaIds else null,
                publishAt = publishAtFormatted,
                // Tri-state:
                //   DRAFT mode → is_draft=true
                //   Not DRAFT on a post loaded as draft → is_draft=false
                //   Otherwise → field omitted.
                isDraft = when (state.publishMode) {
                    // Example: a post loaded as a draft and switched to SCHEDULE sends
                    // is_draft=false, taking it out of drafts. A post that was never a draft,
                    // saved in SCHEDULE, omits the field.
                    PublishMode.DRAFT -> true
                    else -> if (state.loadedAsDraft) false else null
                },
                categoryId = if (state.anyMemberPlatform("youtube")) state.selectedCategoryId else null,
                privacyStatus = if (state.anyMemberPlatform("youtube")) state.privacyStatus else null,
                board = if (state.anyMemberPlatform("pinterest")) state.selectedBoardId else null,
                firstComment = firstCommentValue,
                gmb = gmbFields,
                title = titleValue,
                link = linkValue,
                linkTitle = linkTitleValue,
                links = facebookLinksValue,
                hashtags = hashtagsValue,
                pinPublication = pinPublicationValue,
                youtubeExtra = youtubeExtra,
                buttons = buttonsValue,
                tikTok = tikTokFields,
                deleteAt = deleteAtFields,
                location = locationValue,
                settings = settingsFields,
                needApproval = state.needApproval,
                isGroupSync = if (state.selectedProfileIds.size > 1 || state.crosspostProfilesLocked) state.isGroupSync else null,
                plannerSource = if (state.projectId != null) state.selectedPlannerSource else null,
            )
        } else {
            // Blank text and an empty media list become null, so those fields are omitted.
            // publishAt is sent only in SCHEDULE mode, so a date picked before switching to NOW or
            // DRAFT is dropped. YouTube category and privacy, and the Pinterest board, are sent
            // only when some targeted profile is on that platform.
            viewModel.postRepository.createPosts(
                profileIds = state.selectedProfileIds.toList(),
                text = state.text.ifBlank { null },
                mediaIds = currentMediaIds.ifEmpty { null },
                publishAt = if (state.publishMode == PublishMode.SCHEDULE) publishAtFormatted else null,
                // Publish mode flags:
                //   immediate → is_now=true
                //   draft     → is_draft=true
                //   schedule  → neither flag
                isDraft = if (state.publishMode == PublishMode.DRAFT) true else null,
                publishNow = if (state.publishMode == PublishMode.NOW) true else null,
                categoryId = if (state.anyMemberPlatform("youtube")) state.selectedCategoryId else null,
                privacyStatus = if (state.anyMemberPlatform("youtube")) state.privacyStatus else null,
                board = if (state.anyMemberPlatform("pinterest")) state.selectedBoardId else null,
                isStory = if (state.postType == PostingType.STORY) true else null,
                isReels = if (state.postType == PostingType.REELS) true else null,
                isShorts = if (state.postType == PostingType.SHORTS) true else null,
                firstComment = firstCommentValue,
                gmb = gmbFields,
                title = titleValue,
                link = linkValue,
                linkTitle = linkTitleValue,
                links = facebookLinksValue,
                hashtags = hashtagsValue,
                pinPublication = pinPublicationValue,
                youtubeExtra = youtubeExtra,
                buttons = buttonsValue,
                tikTok = tikTokFields,
                deleteAt = deleteAtFields,
                location = locationValue,
                settings = settingsFields,
                needApproval = state.needApproval,
                // Group sync is only sent when more than one profile is targeted.
                isGroupSync = if (state.selectedProfileIds.size > 1) state.isGroupSync else null,
                plannerSource = if (state.projectId != null) state.selectedPlannerSource else null,
            )
        }
        // When the data is not a list, or is an empty list, first is null. The takeIf { first !=
        // null } guards then block the fallbacks, so the submitted post, profile and platform ids
        // all end up null.
        when (result) {
            is ApiResult.Success -> {
                // Take the ids of the first returned post. When a post came back
                // without them, fall back to the composer's current selection.
                val first = (result.data as? List<*>)?.firstOrNull() as PostDto?
                val savedProfileId = first?.profile_id
                    ?: viewModel._uiState.value.selectedProfileIds.firstOrNull()?.takeIf { first != null }
                // Order: the post's own platform, then the platform of the profile in allProfiles
                // matching savedProfileId, then the composer's platform only if a post came back.
                // Example: a post with profile_id "p1" but no platform takes the platform of
                // profile "p1".
                val resolvedPlatform = first?.platform
                    ?: viewModel._uiState.value.allProfiles
                        .firstOrNull { it.id == savedProfileId }?.platform
                    ?: viewModel._uiState.value.platform.takeIf { first != null }
                // Copies the live state, not the snapshot, so changes made during the request
                // survive except for the fields set here.
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isSubmitting = false,
                    submitted = true,
                    // A blank id counts as missing.
                    submittedPostId = first?.id?.takeIf { it.isNotBlank() },
                    submittedProfileId = savedProfileId,
                    submittedPlatform = resolvedPlatform,
                )
                // Runs only after the state already shows submitted=true.
                onSuccess()
            }
            is ApiResult.Failure -> {
                // The submitted flag and submitted ids stay as they were; only isSubmitting and
                // errorMessage change.
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isSubmitting = false,
                    errorMessage = result.error.message,
                )
            }
        }
    }
}
