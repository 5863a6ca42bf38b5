/*
 * Plain, non-serializable holder of a nullable enable flag, offset value and offset unit, each
 * defaulting to null.
 */
package com.talravex.app.feature.posts.data.dto

data class DeleteAtFields(
    val enable: Boolean? = null,
    val offsetValue: Int? = null,
    val offsetUnit: Int? = null,
)
