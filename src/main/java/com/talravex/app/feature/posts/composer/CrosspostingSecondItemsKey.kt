/*
 * Turns an item index into the key computed from that item.
 */
package com.talravex.app.feature.posts.composer

class CrosspostingSecondItemsKey(private val key: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(it: Int): Any = key(items[it])
}
