package com.talravex.app.feature.posts.composer

/** URL CTA для формата Google Business. */
internal class OnGmbCtaUrlChangeFunction(private val viewModel: ComposerViewModel) : (String) -> Unit {
    /**
     * The raw text is forwarded; this class neither trims nor validates it.
     */
    override fun invoke(url: String) = viewModel.onGmbCtaUrlChange(url)
}
