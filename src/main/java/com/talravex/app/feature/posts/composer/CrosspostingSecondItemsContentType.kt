/*
 * Turns an item index into the content type of that item.
 */
package com.talravex.app.feature.posts.composer

class CrosspostingSecondItemsContentType(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(it: Int): Any? = contentType(items[it])
}
