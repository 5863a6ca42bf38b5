package com.talravex.app.feature.posts.composer

// Возвращает null для любого элемента.
internal object ProductTaggingNoKey : (Any?) -> Nothing? {
    /**
     * Yields null for every item, null input included, so no item is told apart.
     */
    override fun invoke(item: Any?): Nothing? = null
}
