package com.talravex.app.feature.posts.composer

import com.talravex.app.feature.posts.data.dto.CatalogProductDto

// Тип содержимого элемента списка товаров по его индексу.
internal class ProductTaggingItemContentType(
    private val contentType: CatalogProductDto.() -> Any?,
    private val items: List<CatalogProductDto>,
) : (Int) -> Any? {
    /**
     * Items with equal content types can reuse each other's compositions; null counts as a type
     * too.
     */
    override fun invoke(index: Int): Any? = items[index].contentType()
}
