package com.talravex.app.feature.posts.composer

/** Заголовок для формата Google Business. */
internal class OnGmbTitleChangeFunction(private val viewModel: ComposerViewModel) : (String) -> Unit {
    /**
     * The raw text is forwarded, including empty, with no trimming here.
     */
    override fun invoke(title: String) = viewModel.onGmbTitleChange(title)
}
