/*
 * When invoked, passes the bound media item's localId to onRemove.
 */
package com.talravex.app.feature.posts.composer

internal class MediaStripRemoveAction(private val onRemove: (String) -> Unit, private val item: ComposerMediaItem) : () -> Unit {
    override fun invoke() = onRemove(item.localId)
}
