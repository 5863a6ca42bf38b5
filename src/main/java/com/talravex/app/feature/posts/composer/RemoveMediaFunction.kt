package com.talravex.app.feature.posts.composer

/** Удаление медиа-вложения по его локальному идентификатору. */
internal class RemoveMediaFunction(private val viewModel: ComposerViewModel) : (String) -> Unit {
    /**
     * The id is forwarded unchecked; no lookup happens in this class.
     */
    override fun invoke(localId: String) = viewModel.removeMedia(localId)
}
