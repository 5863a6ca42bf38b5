/*
 * Turns a per-item content-type lambda into an index lookup over items.
 */
package com.talravex.app.feature.profiles.list

private class ProfileItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
