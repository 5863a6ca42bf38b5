package com.talravex.app.feature.posts.composer

/** Переключение события для формата Google Business. */
internal class OnGmbEventEnabledChangeFunction(private val viewModel: ComposerViewModel) : (Boolean) -> Unit {
    /**
     * The flag is forwarded unchanged; nothing is read or stored here.
     */
    override fun invoke(enabled: Boolean) = viewModel.onGmbEventEnabledChange(enabled)
}
