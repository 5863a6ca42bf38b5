/*
 * Forwards a media localId to viewModel.retryMedia to retry its upload.
 */
package com.talravex.app.feature.posts.composer

/** Повтор загрузки медиа. */
internal class RetryMediaFunction(private val viewModel: ComposerViewModel) : (String) -> Unit {
    override fun invoke(localId: String) = viewModel.retryMedia(localId)
}
