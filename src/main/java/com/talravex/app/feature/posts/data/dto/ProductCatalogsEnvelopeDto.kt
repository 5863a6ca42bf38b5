package com.talravex.app.feature.posts.data.dto

import kotlinx.serialization.Serializable

/** Обёртка ответа: полезная нагрузка лежит в `data`. */
@Serializable
data class ProductCatalogsEnvelopeDto(
    val data: ProductCatalogsPayloadDto = ProductCatalogsPayloadDto(),
)
