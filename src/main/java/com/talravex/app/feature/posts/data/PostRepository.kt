/*
 * Wraps each PostApi call in safeApiCall with the shared Json and application Context, so every
 * method returns an ApiResult instead of throwing. On success most methods strip the response
 * envelope by returning its inner data field. The two catalog methods go one level deeper, to
 * catalogs or products. Failures are passed back unchanged, except in createPosts and updatePost,
 * where a failure coded "parse_error" becomes a success. Those two methods also flatten grouped
 * option objects (event, YouTube, TikTok, delete-at and settings fields) into one flat request
 * DTO. The class keeps no mutable state, so calls may run in any order.
 */
package com.talravex.app.feature.posts.data

import android.content.Context

import com.talravex.app.core.network.ApiResult
import com.talravex.app.core.network.safeApiCall
import com.talravex.app.feature.planner.data.dto.PlannerSourceDto
import com.talravex.app.feature.posts.data.dto.ApprovePostRequestDto
import com.talravex.app.feature.posts.data.dto.CatalogProductDto
import com.talravex.app.feature.posts.data.dto.ClonePostRequestDto
import com.talravex.app.feature.posts.data.dto.CloneTemplateDto
import com.talravex.app.feature.posts.data.dto.CreatePostRequestDto
import com.talravex.app.feature.posts.data.dto.DeleteAtFields
import com.talravex.app.feature.posts.data.dto.FacebookLinkDto
import com.talravex.app.feature.posts.data.dto.GmbEventFields
import com.talravex.app.feature.posts.data.dto.LocationSearchResultDto
import com.talravex.app.feature.posts.data.dto.LocationValueDto
import com.talravex.app.feature.posts.data.dto.PaginatedPostsDto
import com.talravex.app.feature.posts.data.dto.PostDto
import com.talravex.app.feature.posts.data.dto.PostInitBatchDto
import com.talravex.app.feature.posts.data.dto.PostInitBatchRequestDto
import com.talravex.app.feature.posts.data.dto.PostInitDto
import com.talravex.app.feature.posts.data.dto.PostSettingsFields
import com.talravex.app.feature.posts.data.dto.ProductCatalogDto
import com.talravex.app.feature.posts.data.dto.SearchUserResultDto
import com.talravex.app.feature.posts.data.dto.TelegramButtonDto
import com.talravex.app.feature.posts.data.dto.TikTokFields
import com.talravex.app.feature.posts.data.dto.UpdatePostRequestDto
import com.talravex.app.feature.posts.data.dto.YoutubeExtraFields

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.serialization.json.Json

/**
 * Singleton whose only fields are the injected API, Json and Context, so one shared instance
 * serves all callers without per-call setup.
 */
@Singleton
class PostRepository @Inject constructor(
    private val postApi: PostApi,
    private val json: Json,
    @ApplicationContext private val context: Context,
) {
    /**
     * Returns the paginated DTO as the API gives it, without the envelope unwrapping getPost does.
     * Page defaults to 1 and limit to 20. Null filters are handed to postApi as null.
     */
    suspend fun getPosts(
        profileId: String,
        status: String? = null,
        page: Int = 1,
        limit: Int = 20,
        postFilter: String? = null,
        publishAfter: String? = null,
        publishBefore: String? = null,
    ): ApiResult<PaginatedPostsDto> =
        safeApiCall(json, context) {
            // Arguments are passed by position, so they must follow postApi.getPosts in order.
            // publishAfter and publishBefore are both String?, so swapping them would still
            // compile but would invert the date window.
            postApi.getPosts(profileId, status, page, limit, postFilter, publishAfter, publishBefore)
        }

    /**
     * Same query as getPosts but scoped by projectId instead of profileId. The same
     * positional-order caution applies to the call below.
     */
    suspend fun getProjectPosts(
        projectId: String,
        status: String? = null,
        page: Int = 1,
        limit: Int = 20,
        postFilter: String? = null,
        publishAfter: String? = null,
        publishBefore: String? = null,
    ): ApiResult<PaginatedPostsDto> =
        safeApiCall(json, context) {
            postApi.getProjectPosts(projectId, status, page, limit, postFilter, publishAfter, publishBefore)
        }

    /**
     * Fetches one post and returns only the PostDto held in the response envelope's data field.
     */
    suspend fun getPost(profileId: String, id: String): ApiResult<PostDto> {
        val result = safeApiCall(json, context) {
            postApi.getPost(profileId, id)
        }
        // A Failure is returned as is, so the caller sees the same error object, including its
        // code, that safeApiCall built.
        return when (result) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> result
        }
    }

    /**
     * Sends the destination profile ids and optional postType in one ClonePostRequestDto and
     * returns the clone templates from the envelope. An empty destination list is sent as given,
     * without a local check.
     */
    suspend fun clonePost(
        profileId: String,
        postId: String,
        destinationProfileIds: List<String>,
        postType: String? = null,
    ): ApiResult<List<CloneTemplateDto>> {
        val result = safeApiCall(json, context) {
            postApi.clonePost(profileId, postId, ClonePostRequestDto(destinationProfileIds, postType))
        }
        return when (result) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> result
        }
    }

    /**
     * Returns safeApiCall's result directly, because a delete carries no envelope payload to
     * unwrap.
     */
    suspend fun deletePost(profileId: String, id: String): ApiResult<Unit> =
        safeApiCall(json, context) { postApi.deletePost(profileId, id) }

    /**
     * Asks the API to publish the post at once and returns the post from the envelope, presumably
     * reflecting its new state.
     */
    suspend fun publishNow(profileId: String, id: String): ApiResult<PostDto> {
        val result = safeApiCall(json, context) { postApi.publishNow(profileId, id) }
        return when (result) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> result
        }
    }

    /** Approve (true) or reject (false) a post. */
    suspend fun approvePost(
        profileId: String,
        id: String,
        approve: Boolean,
    ): ApiResult<PostDto> {
        // The boolean becomes one of two wire strings: true sends "ok", false sends "reject".
        val result = safeApiCall(json, context) {
            postApi.approvePost(profileId, id, ApprovePostRequestDto(if (approve) "ok" else "reject"))
        }
        return when (result) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> result
        }
    }

    /**
     * Creates posts for every id in profileIds with one request and returns the created posts as a
     * list. Optional settings arrive in grouped nullable objects, so passing null for a group
     * leaves all of its request fields null through the safe calls below.
     */
    @Suppress("LongParameterList")
    suspend fun createPosts(
        profileIds: List<String>,
        text: String?,
        mediaIds: List<String>?,
        publishAt: String?,
        isDraft: Boolean?,
        publishNow: Boolean?,
        categoryId: Int? = null,
        privacyStatus: String? = null,
        board: String? = null,
        isStory: Boolean? = null,
        isReels: Boolean? = null,
        isShorts: Boolean? = null,
        firstComment: String? = null,
        gmb: GmbEventFields? = null,
        title: String? = null,
        link: String? = null,
        linkTitle: String? = null,
        links: List<FacebookLinkDto>? = null,
        hashtags: String? = null,
        pinPublication: Boolean? = null,
        youtubeExtra: YoutubeExtraFields? = null,
        buttons: List<TelegramButtonDto>? = null,
        tikTok: TikTokFields? = null,
        deleteAt: DeleteAtFields? = null,
        location: LocationValueDto? = null,
        settings: PostSettingsFields? = null,
        needApproval: Boolean? = null,
        isGroupSync: Boolean? = null,
        plannerSource: PlannerSourceDto? = null,
    ): ApiResult<List<PostDto>> {
        // Each grouped object is spread into separate flat DTO fields, and some groups feed fields
        // far apart. For example, youtubeExtra sets tags, playlistId, isMadeForKids, license and
        // hideLikes, and tikTok also sets autoAddMusic. For title, an explicit title wins over the
        // event one: title "Sale" with gmb.title "Event" sends "Sale", while a null title sends
        // "Event".
        val result = safeApiCall(json, context) {
            postApi.createPosts(
                CreatePostRequestDto(
                    profile_ids = profileIds,
                    text = text,
                    media_ids = mediaIds,
                    publish_at = publishAt,
                    is_draft = isDraft,
                    publish_now = publishNow,
                    isGroupSync = isGroupSync,
                    planner_source = plannerSource,
                    category_id = categoryId,
                    privacy_status = privacyStatus,
                    board = board,
                    is_story = isStory,
                    is_reels = isReels,
                    is_shorts = isShorts,
                    first_comment = firstComment,
                    eventEnabled = gmb?.eventEnabled,
                    title = title ?: gmb?.title,
                    startDateTimeAt = gmb?.startDateTimeAt,
                    endDateTimeAt = gmb?.endDateTimeAt,
                    callToActionEnabled = gmb?.callToActionEnabled,
                    callToActionType = gmb?.callToActionType,
                    callToActionUrl = gmb?.callToActionUrl,
                    link = link,
                    tags = youtubeExtra?.tags,
                    playlistId = youtubeExtra?.playlistId,
                    isMadeForKids = youtubeExtra?.isMadeForKids,
                    buttons = buttons,
                    privacy_level = tikTok?.privacyLevel,
                    allow_comment = tikTok?.allowComment,
                    allow_duet = tikTok?.allowDuet,
                    allow_stitch = tikTok?.allowStitch,
                    has_commercial_content = tikTok?.hasCommercialContent,
                    has_own_commercial_content = tikTok?.hasOwnCommercialContent,
                    has_third_party_commercial_content = tikTok?.hasThirdPartyCommercialContent,
                    delete_at_enable = deleteAt?.enable,
                    delete_at_offset_value = deleteAt?.offsetValue,
                    delete_at_offset_unit = deleteAt?.offsetUnit,
                    link_title = linkTitle,
                    links = links,
                    hashtags = hashtags,
                    pinPublication = pinPublication,
                    license = youtubeExtra?.license,
                    hideLikes = youtubeExtra?.hideLikes,
                    autoAddMusic = tikTok?.autoAddMusic,
                    location = location,
                    shareToFeed = settings?.shareToFeed,
                    disableComments = settings?.disableComments,
                    countsDisabled = settings?.countsDisabled,
                    needApproval = needApproval,
                    graduationStrategy = settings?.graduationStrategy,
                    postOptions = settings?.postOptions,
                ),
            )
        }
        // A response that fails to parse is taken as a success with no posts
        return when (result) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> {
                // Because of this mapping, an empty list does not by itself show that nothing was
                // created; it can come from a body that failed to parse. Any other error code is
                // returned unchanged.
                if (result.error.code == "parse_error") {
                    ApiResult.Success(emptyList())
                } else {
                    result
                }
            }
        }
    }

    /**
     * Updates one post. Unlike createPosts, text is required and publishNow, isStory, isReels and
     * isShorts are not accepted. The result type is nullable so it can also report an unreadable
     * response body.
     */
    @Suppress("LongParameterList")
    suspend fun updatePost(
        profileId: String,
        id: String,
        text: String,
        mediaIds: List<String>?,
        publishAt: String?,
        isDraft: Boolean? = null,
        categoryId: Int? = null,
        privacyStatus: String? = null,
        board: String? = null,
        firstComment: String? = null,
        gmb: GmbEventFields? = null,
        title: String? = null,
        link: String? = null,
        linkTitle: String? = null,
        links: List<FacebookLinkDto>? = null,
        hashtags: String? = null,
        pinPublication: Boolean? = null,
        youtubeExtra: YoutubeExtraFields? = null,
        buttons: List<TelegramButtonDto>? = null,
        tikTok: TikTokFields? = null,
        deleteAt: DeleteAtFields? = null,
        location: LocationValueDto? = null,
        settings: PostSettingsFields? = null,
        needApproval: Boolean? = null,
        isGroupSync: Boolean? = null,
        plannerSource: PlannerSourceDto? = null,
    ): ApiResult<PostDto?> {
        // The flattening here mirrors createPosts field for field, including the title fallback to
        // gmb?.title. A field added to one request DTO has to be mapped in both methods, or it
        // will be sent only on create or only on update.
        val result = safeApiCall(json, context) {
            postApi.updatePost(
                profileId, id,
                UpdatePostRequestDto(
                    text = text,
                    media_ids = mediaIds,
                    publish_at = publishAt,
                    is_draft = isDraft,
                    isGroupSync = isGroupSync,
                    planner_source = plannerSource,
                    category_id = categoryId,
                    privacy_status = privacyStatus,
                    board = board,
                    first_comment = firstComment,
                    eventEnabled = gmb?.eventEnabled,
                    title = title ?: gmb?.title,
                    startDateTimeAt = gmb?.startDateTimeAt,
                    endDateTimeAt = gmb?.endDateTimeAt,
                    callToActionEnabled = gmb?.callToActionEnabled,
                    callToActionType = gmb?.callToActionType,
                    callToActionUrl = gmb?.callToActionUrl,
                    link = link,
                    tags = youtubeExtra?.tags,
                    playlistId = youtubeExtra?.playlistId,
                    isMadeForKids = youtubeExtra?.isMadeForKids,
                    buttons = buttons,
                    privacy_level = tikTok?.privacyLevel,
                    allow_comment = tikTok?.allowComment,
                    allow_duet = tikTok?.allowDuet,
                    allow_stitch = tikTok?.allowStitch,
                    has_commercial_content = tikTok?.hasCommercialContent,
                    has_own_commercial_content = tikTok?.hasOwnCommercialContent,
                    has_third_party_commercial_content = tikTok?.hasThirdPartyCommercialContent,
                    delete_at_enable = deleteAt?.enable,
                    delete_at_offset_value = deleteAt?.offsetValue,
                    delete_at_offset_unit = deleteAt?.offsetUnit,
                    link_title = linkTitle,
                    links = links,
                    hashtags = hashtags,
                    pinPublication = pinPublication,
                    license = youtubeExtra?.license,
                    hideLikes = youtubeExtra?.hideLikes,
                    autoAddMusic = tikTok?.autoAddMusic,
                    location = location,
                    shareToFeed = settings?.shareToFeed,
                    disableComments = settings?.disableComments,
                    countsDisabled = settings?.countsDisabled,
                    needApproval = needApproval,
                    graduationStrategy = settings?.graduationStrategy,
                    postOptions = settings?.postOptions,
                ),
            )
        }
        return when (result) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> {
                // A parse failure is turned into Success(null), so callers must treat a null post
                // as a successful update whose returned post is unknown, not as an error.
                if (result.error.code == "parse_error") {
                    ApiResult.Success(null)
                } else {
                    result
                }
            }
        }
    }

    /**
     * Loads the setup data for composing a post on one profile. postType defaults to "feed" when
     * the caller does not pass one.
     */
    suspend fun getInit(
        profileId: String,
        postType: String = "feed",
    ): ApiResult<PostInitDto> {
        val result = safeApiCall(json, context) {
            postApi.getInit(profileId, postType)
        }
        return when (result) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> result
        }
    }

    /**
     * Batch form of getInit: all profile ids, the optional project id and the post type go in one
     * request body. projectId stays null unless given.
     */
    suspend fun getInitBatch(
        profileIds: List<String>,
        projectId: Int? = null,
        postType: String = "feed",
    ): ApiResult<PostInitBatchDto> {
        val result = safeApiCall(json, context) {
            postApi.getInitBatch(PostInitBatchRequestDto(profile_ids = profileIds, project_id = projectId, post_type = postType))
        }
        return when (result) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> result
        }
    }

    /**
     * Searches locations for the profile by the given name and returns the matches held in the
     * envelope's data field.
     */
    suspend fun searchLocations(profileId: String, name: String): ApiResult<List<LocationSearchResultDto>> {
        val result = safeApiCall(json, context) {
            postApi.searchLocations(profileId, name)
        }
        return when (result) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> result
        }
    }

    /**
     * Looks up a username for the profile and returns a single result DTO, not a list.
     */
    suspend fun searchUser(profileId: String, username: String): ApiResult<SearchUserResultDto> {
        val result = safeApiCall(json, context) {
            postApi.searchUser(profileId, username)
        }
        return when (result) {
            is ApiResult.Success -> ApiResult.Success(result.data.data)
            is ApiResult.Failure -> result
        }
    }

    /**
     * Unwraps two levels, the envelope and then its catalogs field. refresh defaults to false and
     * is passed straight to the API.
     */
    suspend fun getProductCatalogs(
        profileId: String,
        refresh: Boolean = false,
    ): ApiResult<List<ProductCatalogDto>> {
        val result = safeApiCall(json, context) {
            postApi.getProductCatalogs(profileId, refresh)
        }
        return when (result) {
            is ApiResult.Success -> ApiResult.Success(result.data.data.catalogs)
            is ApiResult.Failure -> result
        }
    }

    /**
     * Searches one catalog by text and, like getProductCatalogs, returns the nested products list
     * instead of the wrapper object.
     */
    suspend fun searchProducts(
        profileId: String,
        catalogId: String,
        searchText: String,
    ): ApiResult<List<CatalogProductDto>> {
        val result = safeApiCall(json, context) {
            postApi.searchProducts(profileId, catalogId, searchText)
        }
        return when (result) {
            is ApiResult.Success -> ApiResult.Success(result.data.data.products)
            is ApiResult.Failure -> result
        }
    }
}
