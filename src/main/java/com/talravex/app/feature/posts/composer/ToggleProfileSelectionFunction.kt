/*
 * Callback that passes a profile id string to viewModel.toggleProfileSelection for toggling.
 */
package com.talravex.app.feature.posts.composer

/** Переключение участия профиля в публикации. */
internal class ToggleProfileSelectionFunction(private val viewModel: ComposerViewModel) : (String) -> Unit {
    override fun invoke(profileId: String) = viewModel.toggleProfileSelection(profileId)
}
