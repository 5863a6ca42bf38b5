/*
 * Maps a list index to the content type computed for that item.
 */
package com.talravex.app.feature.account.settings

class ItemsContentTypeInvoker(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int) = contentType(items[index])

}
