package com.talravex.app.feature.posts.list

/** Per-item menu/tap handlers for the posts grid. */
internal data class PostItemActions(
    val onOpen: (String) -> Unit,
    val onEdit: (String) -> Unit,
    val onClone: (String) -> Unit,
    val onDeleteRequest: (String) -> Unit,
)
