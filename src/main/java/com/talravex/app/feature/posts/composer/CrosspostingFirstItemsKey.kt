/*
 * Maps a list index to the key derived from its item.
 */
package com.talravex.app.feature.posts.composer

class CrosspostingFirstItemsKey(private val key: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(it: Int): Any = key(items[it])
}
