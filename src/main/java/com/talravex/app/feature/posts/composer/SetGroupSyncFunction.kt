/*
 * Adapts viewModel.setGroupSync into a Boolean callback that forwards the new flag.
 */
package com.talravex.app.feature.posts.composer

/** Переключение групповой синхронизации. */
internal class SetGroupSyncFunction(private val viewModel: ComposerViewModel) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) = viewModel.setGroupSync(enabled)
}
