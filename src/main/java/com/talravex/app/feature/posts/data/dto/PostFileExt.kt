package com.talravex.app.feature.posts.data.dto

fun String?.orNullIfBlank(): String? = this?.takeIf { it.isNotBlank() }

// Videos use their preview image; other files fall back from the processed to the original URL.
fun PostFileDto.thumbnailUrl(): String? =
    if (type == "video") {
        // A blank preview yields null; videos never fall back to file URLs.
        preview.orNullIfBlank()
    } else {
        processed_url.orNullIfBlank() ?: original_url.orNullIfBlank()
    }
