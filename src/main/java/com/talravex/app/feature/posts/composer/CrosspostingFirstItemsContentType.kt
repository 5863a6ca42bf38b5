/*
 * Maps a list index to the content type of its item.
 */
package com.talravex.app.feature.posts.composer

class CrosspostingFirstItemsContentType(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(it: Int): Any? = contentType(items[it])
}
