package com.talravex.app.feature.notifications

internal class ContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    /**
     * An index outside items throws; contentType receives the item, possibly null.
     */
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
