/*
 * Forwards each made-for-kids toggle value to the view model's onYoutubeMadeForKidsChange.
 */
package com.talravex.app.feature.posts.composer

internal class YoutubeMadeForKidsChangeCallback(private val viewModel: ComposerViewModel) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.onYoutubeMadeForKidsChange(value)
    }
}
