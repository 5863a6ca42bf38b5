/*
 * Declares the Retrofit HTTP endpoints for posts: listing by project or profile, reading,
 * creating, editing, deleting, publishing, approving and cloning posts, plus place, user and
 * product lookups used while composing. Each method is a suspend function, so Retrofit runs the
 * request and returns the decoded body, or throws on a non-2xx response. Path parameters fill the
 * URL placeholders. Request bodies and responses go through whatever converter the Retrofit
 * instance was built with.
 */
package com.talravex.app.feature.posts.data

import com.talravex.app.feature.posts.data.dto.ApprovePostRequestDto
import com.talravex.app.feature.posts.data.dto.ClonePostEnvelopeDto
import com.talravex.app.feature.posts.data.dto.ClonePostRequestDto
import com.talravex.app.feature.posts.data.dto.CreatePostRequestDto
import com.talravex.app.feature.posts.data.dto.LocationSearchEnvelopeDto
import com.talravex.app.feature.posts.data.dto.PaginatedPostsDto
import com.talravex.app.feature.posts.data.dto.PostEnvelopeDto
import com.talravex.app.feature.posts.data.dto.PostInitBatchEnvelopeDto
import com.talravex.app.feature.posts.data.dto.PostInitBatchRequestDto
import com.talravex.app.feature.posts.data.dto.PostInitEnvelopeDto
import com.talravex.app.feature.posts.data.dto.PostsCreateEnvelopeDto
import com.talravex.app.feature.posts.data.dto.ProductCatalogsEnvelopeDto
import com.talravex.app.feature.posts.data.dto.SearchProductEnvelopeDto
import com.talravex.app.feature.posts.data.dto.SearchUserEnvelopeDto
import com.talravex.app.feature.posts.data.dto.UpdatePostRequestDto

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PostApi {
    /**
     * Pages start at 1 with 20 items by default. Any null filter (status, post_filter,
     * publish_after, publish_before) is left out of the query string, so calling with only
     * projectId sends just page=1&limit=20.
     */
    @GET("projects/{projectId}/posts")
    suspend fun getProjectPosts(
        @Path("projectId") projectId: String,
        @Query("status") status: String? = null,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("post_filter") postFilter: String? = null,
        @Query("publish_after") publishAfter: String? = null,
        @Query("publish_before") publishBefore: String? = null,
    ): PaginatedPostsDto

    /**
     * Uses the same paging and filter rules as the project listing, but scoped to one profile. It
     * returns the same paginated shape, so callers can share one paging path for both listings.
     */
    @GET("profiles/{profileId}/posts")
    suspend fun getPosts(
        @Path("profileId") profileId: String,
        @Query("status") status: String? = null,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("post_filter") postFilter: String? = null,
        @Query("publish_after") publishAfter: String? = null,
        @Query("publish_before") publishBefore: String? = null,
    ): PaginatedPostsDto

    @GET("profiles/{profileId}/posts/{id}")
    suspend fun getPost(
        @Path("profileId") profileId: String,
        @Path("id") id: String,
    ): PostEnvelopeDto

    /**
     * The post_type parameter is non-nullable, so it is always sent; it is post_type=feed unless
     * the caller passes another value.
     */
    @GET("profiles/{profileId}/posts/init")
    suspend fun getInit(
        @Path("profileId") profileId: String,
        @Query("post_type") postType: String = "feed",
    ): PostInitEnvelopeDto

    /**
     * Sent as POST with the request in the body rather than under a profile path, so a single call
     * can cover what the request DTO lists.
     */
    @POST("posts/init")
    suspend fun getInitBatch(
        @Body request: PostInitBatchRequestDto,
    ): PostInitBatchEnvelopeDto

    /**
     * Creation is not scoped by a profile path segment; any targeting has to travel inside the
     * request body.
     */
    @POST("posts")
    suspend fun createPosts(
        @Body request: CreatePostRequestDto,
    ): PostsCreateEnvelopeDto

    @PUT("profiles/{profileId}/posts/{id}")
    suspend fun updatePost(
        @Path("profileId") profileId: String,
        @Path("id") id: String,
        @Body request: UpdatePostRequestDto,
    ): PostEnvelopeDto

    /**
     * With no return type, the response body is discarded. Success is signalled only by the call
     * returning without throwing.
     */
    @DELETE("profiles/{profileId}/posts/{id}")
    suspend fun deletePost(
        @Path("profileId") profileId: String,
        @Path("id") id: String,
    )

    @PUT("profiles/{profileId}/posts/{id}/publish-now")
    suspend fun publishNow(
        @Path("profileId") profileId: String,
        @Path("id") id: String,
    ): PostEnvelopeDto

    /**
     * The body carries the decision status; see the constants in ApprovePostRequestDto.
     */
    @PUT("profiles/{profileId}/posts/{id}/approve")
    suspend fun approvePost(
        @Path("profileId") profileId: String,
        @Path("id") id: String,
        @Body request: ApprovePostRequestDto,
    ): PostEnvelopeDto

    @POST("profiles/{profileId}/posts/{id}/clone")
    suspend fun clonePost(
        @Path("profileId") profileId: String,
        @Path("id") id: String,
        @Body request: ClonePostRequestDto,
    ): ClonePostEnvelopeDto

    /**
     * Only name is required. lat and lng are each omitted when null, so a caller may send one
     * without the other.
     */
    @GET("profiles/{profileId}/posts/place")
    suspend fun searchLocations(
        @Path("profileId") profileId: String,
        @Query("name") name: String,
        @Query("lat") lat: Double? = null,
        @Query("lng") lng: Double? = null,
    ): LocationSearchEnvelopeDto

    @GET("profiles/{profileId}/posts/search-user")
    suspend fun searchUser(
        @Path("profileId") profileId: String,
        @Query("username") username: String,
    ): SearchUserEnvelopeDto

    /**
     * refresh is always sent, as refresh=false unless the caller sets it to true.
     */
    @GET("profiles/{profileId}/posts/product-catalogs")
    suspend fun getProductCatalogs(
        @Path("profileId") profileId: String,
        @Query("refresh") refresh: Boolean = false,
    ): ProductCatalogsEnvelopeDto

    /**
     * Both catalog_id and search_text are required, so a search always targets one catalog.
     */
    @GET("profiles/{profileId}/posts/search-product")
    suspend fun searchProducts(
        @Path("profileId") profileId: String,
        @Query("catalog_id") catalogId: String,
        @Query("search_text") searchText: String,
    ): SearchProductEnvelopeDto
}
