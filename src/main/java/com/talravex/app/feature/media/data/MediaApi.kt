package com.talravex.app.feature.media.data

import com.talravex.app.feature.media.data.dto.InitMultipartUploadEnvelopeDto
import com.talravex.app.feature.media.data.dto.InitMultipartUploadRequestDto
import com.talravex.app.feature.media.data.dto.MediaFileEnvelopeDto
import com.talravex.app.feature.media.data.dto.SetMediaTagsRequestDto
import com.talravex.app.feature.media.data.dto.UploadStatusEnvelopeDto
import com.talravex.app.feature.media.data.dto.UploadUrlEnvelopeDto
import com.talravex.app.feature.media.data.dto.UploadUrlRequestDto

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Retrofit-интерфейс раздела «Медиа»: загрузка файлов, сессии загрузки и действия над
 * загруженными медиа.
 */
interface MediaApi {

    // region upload

    /**
     * `POST /media/upload` — загрузка файла. multipart/form-data.
     * @param token токен загрузки
     * @param file само тело файла
     */
    @Multipart
    @POST("media/upload")
    suspend fun uploadFile(
        @Part("token") token: RequestBody,
        @Part file: MultipartBody.Part,
    ): MediaFileEnvelopeDto

    // endregion

    // region upload sessions

    /**
     * `POST /media/upload-url` — открыть сессию загрузки по URL.
     */
    @POST("media/upload-url")
    suspend fun openUploadUrl(@Body request: UploadUrlRequestDto): UploadUrlEnvelopeDto

    /** `POST /media/init-multipart-upload` — инициировать multipart-сессию загрузки. */
    @POST("media/init-multipart-upload")
    suspend fun initMultipartUpload(
        @Body request: InitMultipartUploadRequestDto,
    ): InitMultipartUploadEnvelopeDto

    /**
     * `POST /media/upload` — регистрация загруженного файла по `from_fid`.
     */
    @Multipart
    @POST("media/upload")
    suspend fun registerUploadedFile(
        @Part("token") token: RequestBody,
        @Part("from_fid") fromFid: RequestBody,
    ): MediaFileEnvelopeDto

    // endregion

    // region media actions

    /** `GET /media/upload-status/{token}` — опрос состояния сессии загрузки. */
    @GET("media/upload-status/{token}")
    suspend fun getUploadStatus(@Path("token") token: String): UploadStatusEnvelopeDto

    /**
     * `PUT /media/{id}/tags` — задать теги загруженного файла.
     */
    @PUT("media/{id}/tags")
    suspend fun setTags(
        @Path("id") id: String,
        @Body request: SetMediaTagsRequestDto,
    ): MediaFileEnvelopeDto

    /**
     * `POST /media/{id}/trim` — обрезать видео. application/x-www-form-urlencoded.
     */
    @FormUrlEncoded
    @POST("media/{id}/trim")
    suspend fun trimVideo(
        @Path("id") id: String,
        @Field("profile_id") profileId: String,
        @Field("from_ms") fromMs: Long,
        @Field("to_ms") toMs: Long,
    ): MediaFileEnvelopeDto

    /**
     * `POST /media/{id}/custom-cover` — заменить превью у загруженного медиа. Файл обложки
     * загружается как multipart.
     */
    @Multipart
    @POST("media/{id}/custom-cover")
    suspend fun setCustomCover(
        @Path("id") id: String,
        @Part("profile_id") profileId: RequestBody,
        @Part uploadedFile: MultipartBody.Part?,
        @Part("thumb_offset_ms") thumbOffsetMs: RequestBody?,
    ): MediaFileEnvelopeDto

    // endregion
}
