package com.talravex.app.feature.posts.composer

/** Переключение CTA для формата Google Business. */
internal class OnGmbCtaEnabledChangeFunction(private val viewModel: ComposerViewModel) : (Boolean) -> Unit {
    /**
     * The flag is forwarded unchanged; nothing is read or stored here.
     */
    override fun invoke(enabled: Boolean) = viewModel.onGmbCtaEnabledChange(enabled)
}
