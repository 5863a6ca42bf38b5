package com.talravex.app.feature.posts.composer

/** Тип содержимого по умолчанию для элементов списка. */
object CrosspostingFirstItemsNull : (Any?) -> Nothing? {
    /**
     * Returns null for every item, so all items share one content type.
     */
    override fun invoke(it: Any?): Nothing? = null
}
