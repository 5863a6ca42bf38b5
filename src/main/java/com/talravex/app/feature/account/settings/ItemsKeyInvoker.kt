/*
 * Maps a list index to the key computed for that item.
 */
package com.talravex.app.feature.account.settings

class ItemsKeyInvoker(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int) = key(items[index])

}
