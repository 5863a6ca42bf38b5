/*
 * Request body with one code_type string, which kotlinx.serialization encodes under that exact
 * field name.
 */
package com.talravex.app.feature.account.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ResendOneTimeCodeRequestDto(val code_type: String)
