/*
 * Forwards each edit of the first comment text to viewModel.onFirstCommentChange.
 */
package com.talravex.app.feature.posts.composer

/** Изменение текста первого комментария. */
internal class OnFirstCommentChangeFunction(private val viewModel: ComposerViewModel) : (String) -> Unit {
    override fun invoke(text: String) = viewModel.onFirstCommentChange(text)
}
