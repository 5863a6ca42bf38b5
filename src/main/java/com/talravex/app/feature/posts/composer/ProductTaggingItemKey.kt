package com.talravex.app.feature.posts.composer

import com.talravex.app.feature.posts.data.dto.CatalogProductDto

// Ключ элемента списка товаров по его индексу.
internal class ProductTaggingItemKey(
    private val key: CatalogProductDto.() -> Any,
    private val items: List<CatalogProductDto>,
) : (Int) -> Any {
    /**
     * Keys must be distinct for every product, or the lazy list fails on duplicates.
     */
    override fun invoke(index: Int): Any = items[index].key()
}
