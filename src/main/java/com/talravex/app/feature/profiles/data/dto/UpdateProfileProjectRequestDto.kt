/*
 * Request body that sets or clears a profile's project; the secondary constructor builds the JSON
 * value from a nullable Int.
 */
package com.talravex.app.feature.profiles.data.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/** На проводе — либо число, либо JSON null. */
@Serializable
data class UpdateProfileProjectRequestDto(
    val project_id: JsonElement,
) {
    /**
     * A null id becomes JsonNull, so an explicit null is sent; 5 becomes JsonPrimitive(5).
     */
    constructor(projectId: Int?) : this(
        projectId?.let { JsonPrimitive(it) } ?: JsonNull,
    )
}
