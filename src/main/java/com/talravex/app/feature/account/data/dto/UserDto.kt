/*
 * Serializable user record in which every field is nullable and defaults to null, so decoding
 * still succeeds when any field is absent.
 */
package com.talravex.app.feature.account.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserDto(
    val uid: Long? = null,
    val mail: String? = null,
    val name: String? = null,
    val pictureUrl: String? = null,
    val timezone: String? = null,
    val language: String? = null,
)
