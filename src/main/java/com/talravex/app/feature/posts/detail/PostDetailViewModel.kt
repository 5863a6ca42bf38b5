/*
 * Backs a post detail screen. It reads the profile and post ids from navigation arguments, fetches
 * the post and the profile list in parallel, and exposes the merged result as one state flow.
 * Delete, publish, approve and manual sharing each set actionInProgress, then run their request in
 * viewModelScope and write the result or error message back into the state. Manual sharing
 * downloads the first media file, copies the caption to the clipboard and, once the target app
 * accepts the share, calls publishNow. Every update replaces the state through copy, so any field
 * not named keeps its previous value.
 */
package com.talravex.app.feature.posts.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talravex.app.core.network.ApiResult
import com.talravex.app.feature.posts.data.PostRepository
import com.talravex.app.feature.posts.data.dto.PostDto
import com.talravex.app.feature.posts.share.MediaDownloader
import com.talravex.app.feature.posts.share.ShareOutcome
import com.talravex.app.feature.posts.share.SharePublisherFactory
import com.talravex.app.feature.profiles.data.ProfileRepository
import com.talravex.app.feature.profiles.data.dto.ProfileDto
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PostDetailViewModel @Inject constructor(
    private val postRepository: PostRepository,
    private val profileRepository: ProfileRepository,
    private val mediaDownloader: MediaDownloader,
    private val sharePublisherFactory: SharePublisherFactory,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * checkNotNull throws during construction if either id argument is absent, so the screen
     * cannot start without both. Platform and label are optional and fall back to an empty string.
     */
    private val profileId: String = checkNotNull(savedStateHandle["profileId"])
    private val postId: String = checkNotNull(savedStateHandle["postId"])
    private val platformFromNav: String = savedStateHandle["platform"] ?: ""
    private val profileLabelFromNav: String = savedStateHandle["profileLabel"] ?: ""

    val sourceProfileId: String get() = profileId
    val sourcePostId: String get() = postId

    /**
     * The state is seeded from the navigation arguments so a name and platform can show before
     * load finishes.
     */
    private val _uiState = MutableStateFlow(
        PostDetailUiState(
            profileName = profileLabelFromNav,
            platform = platformFromNav,
        )
    )
    val uiState: StateFlow<PostDetailUiState> = _uiState.asStateFlow()

    init { load() }

    fun load() {
        // Both error fields are cleared first, so a retry does not keep showing the previous
        // failure while loading.
        _uiState.value = _uiState.value.copy(loading = true, errorMessage = null, errorCode = null)
        viewModelScope.launch {
            // Both requests start before either is awaited, so the wait is roughly the slower of
            // the two rather than their sum.
            val postDeferred = async { postRepository.getPost(profileId, postId) }
            val profilesDeferred = async { profileRepository.getProfiles() }
            val postResult = postDeferred.await()
            val profilesResult = profilesDeferred.await()
            // A failed profile fetch is not reported. The empty list simply makes the name,
            // picture and platform fall back to the navigation values.
            val profiles = when (profilesResult) {
                is ApiResult.Success -> profilesResult.data
                is ApiResult.Failure -> emptyList()
            }
            // A profile matches on either id field. For example, a name of " " is blank, so the
            // username "ana" is used; if both are blank, the navigation label is used.
            val profName = profiles.firstOrNull { it.id == profileId || it.profile_id == profileId }
            val resolvedName = profName?.name?.takeIf { it.isNotBlank() }
                ?: profName?.username?.takeIf { it.isNotBlank() }
                ?: profileLabelFromNav
            val resolvedPicture = profName?.picture
            val resolvedPlatform = profName?.platform ?: platformFromNav
            // On failure the resolved profile fields are still applied, and post is left at its
            // previous value rather than cleared.
            when (postResult) {
                is ApiResult.Success -> _uiState.value = _uiState.value.copy(
                    loading = false,
                    post = postResult.data,
                    profileName = resolvedName,
                    profilePicture = resolvedPicture,
                    platform = resolvedPlatform,
                    groupProfiles = resolveGroupProfiles(postResult.data, profiles, profileId),
                )
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    loading = false,
                    profileName = resolvedName,
                    profilePicture = resolvedPicture,
                    platform = resolvedPlatform,
                    groupProfiles = emptyList(),
                    errorMessage = postResult.error.message,
                    errorCode = postResult.error.code,
                )
            }
        }
    }

    private fun resolveGroupProfiles(
        post: PostDto,
        allProfiles: List<ProfileDto>,
        currentProfileId: String,
    ): List<PostDetailGroupProfile> {
        // An empty or single-entry group yields no list, so no group row is built.
        if (post.group_posts.size <= 1) return emptyList()
        val byId = allProfiles.associateBy { it.id }
        val all = post.group_posts.map { item ->
            val id = item.profile_id.toString()
            // The id map is tried first, then a linear scan on profile_id. An unmatched entry gets
            // a null picture and the group item's own platform, or empty.
            val profile = byId[id] ?: allProfiles.find { it.profile_id == id }
            PostDetailGroupProfile(id, profile?.picture, profile?.platform ?: item.platform.orEmpty())
        }
        // Puts the current profile first and keeps the original order for the rest, e.g. ids [7,
        // 3, 9] with current "3" become [3, 7, 9].
        val current = all.filter { it.id == currentProfileId }
        val others = all.filter { it.id != currentProfileId }
        return current + others
    }

    /**
     * Success sets deleted for the screen to react to. A failure leaves deleted false and only
     * shows the message.
     */
    fun delete() {
        _uiState.value = _uiState.value.copy(actionInProgress = true)
        viewModelScope.launch {
            when (val r = postRepository.deletePost(profileId, postId)) {
                is ApiResult.Success -> _uiState.value = _uiState.value.copy(actionInProgress = false, deleted = true)
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    actionInProgress = false, errorMessage = r.error.message
                )
            }
        }
    }

    /**
     * On success the post is replaced with the copy the repository returns, so status changes
     * appear without reloading.
     */
    fun publishNow() {
        _uiState.value = _uiState.value.copy(actionInProgress = true)
        viewModelScope.launch {
            when (val r = postRepository.publishNow(profileId, postId)) {
                is ApiResult.Success -> _uiState.value = _uiState.value.copy(
                    actionInProgress = false, post = r.data
                )
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    actionInProgress = false, errorMessage = r.error.message
                )
            }
        }
    }

    /**
     * The flag is passed through, so a single method serves both approve and reject.
     */
    fun approve(approve: Boolean) {
        _uiState.value = _uiState.value.copy(actionInProgress = true)
        viewModelScope.launch {
            when (val r = postRepository.approvePost(profileId, postId, approve)) {
                is ApiResult.Success -> _uiState.value = _uiState.value.copy(
                    actionInProgress = false, post = r.data
                )
                is ApiResult.Failure -> _uiState.value = _uiState.value.copy(
                    actionInProgress = false, errorMessage = r.error.message
                )
            }
        }
    }

    /** Shares the post's first media file via the app of the manual share target. */
    fun shareToApp(context: Context) {
        // Missing post or share target returns silently, without setting an error or the progress
        // flag.
        val post = _uiState.value.post ?: return
        val platform = _uiState.value.manualShareTarget ?: return
        val media = post.files.firstOrNull()
        // The processed file is preferred, and the original is used only when no processed URL
        // exists.
        val mediaUrl = media?.processed_url ?: media?.original_url
        if (media == null || mediaUrl == null) {
            _uiState.value = _uiState.value.copy(errorMessage = "Post has no media file to share")
            return
        }
        // An unsupported platform also returns silently, before actionInProgress is set.
        val publisher = sharePublisherFactory.get(platform) ?: return
        val isVideo = media.type == "video"
        _uiState.value = _uiState.value.copy(errorMessage = null, actionInProgress = true)
        viewModelScope.launch {
            // Any exception thrown by the download becomes null and is reported as a download
            // failure.
            val uri = runCatching {
                mediaDownloader.download(mediaUrl, isVideo = isVideo)
            }.getOrNull()
            if (uri == null) {
                _uiState.value = _uiState.value.copy(
                    actionInProgress = false, errorMessage = "Failed to download media"
                )
                return@launch
            }
            // Copy the caption to the clipboard so the user can paste it in the target app.
            val caption = post.text.orEmpty()
            if (caption.isNotBlank()) {
                ContextCompat.getSystemService(context, ClipboardManager::class.java)
                    ?.setPrimaryClip(ClipData.newPlainText("caption", caption))
            }
            // Set from the caption alone, even if the clipboard service was unavailable. The
            // screen resets it through captionCopiedShown.
            _uiState.value = _uiState.value.copy(captionCopied = caption.isNotBlank())

            // On success publishNow sets actionInProgress again and clears it when its request
            // ends, so the flag stays on through both steps.
            when (val outcome = publisher.share(context, uri, isVideo, caption, post.is_reels == true, post.is_story == true)) {
                is ShareOutcome.Success -> publishNow()
                is ShareOutcome.AppNotFound -> _uiState.value = _uiState.value.copy(
                    actionInProgress = false, errorMessage = "App not installed"
                )
                is ShareOutcome.Failed -> _uiState.value = _uiState.value.copy(
                    actionInProgress = false, errorMessage = outcome.message ?: "Sharing failed"
                )
            }
        }
    }

    /**
     * Consumes the one-shot caption flag so the notice is not shown again on recomposition.
     */
    fun captionCopiedShown() {
        _uiState.value = _uiState.value.copy(captionCopied = false)
    }
}
