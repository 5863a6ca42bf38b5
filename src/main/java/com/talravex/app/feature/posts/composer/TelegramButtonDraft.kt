package com.talravex.app.feature.posts.composer

import java.util.UUID

/** Черновик кнопки Telegram в композере. */
data class TelegramButtonDraft(
    val localId: String = UUID.randomUUID().toString(),
    val title: String = "",
    val url: String = "",
)
