package com.talravex.app.feature.posts.composer

// Передаёт изменение тегов YouTube во ViewModel.
internal class YoutubeTagsChangeCallback(private val viewModel: ComposerViewModel) :
    (String) -> Unit {
    /**
     * Forwards the raw text unchanged, without splitting or trimming it here.
     */
    override fun invoke(value: String) {
        viewModel.onYoutubeTagsChange(value)
    }
}
