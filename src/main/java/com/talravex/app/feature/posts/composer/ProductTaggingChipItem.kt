/*
 * Renders one catalog as a filter chip in a lazy list; it shows as selected when its catalog_id
 * equals selectedCatalogId, and its click handler is built from onCatalogSelected.
 */
package com.talravex.app.feature.posts.composer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.talravex.app.feature.posts.data.dto.ProductCatalogDto

// `itemContent` для списка каталогов на экране отметки товаров: чип выбора каталога.
internal class ProductTaggingChipItem(
    private val items: List<ProductCatalogDto>,
    private val selectedCatalogId: String?,
    private val onCatalogSelected: (String?) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The list is read by position, so index must lie within items.
        val dto = items[index]
        FilterChip(
            selected = dto.catalog_id == selectedCatalogId,
            onClick = remember(onCatalogSelected, dto) { productTaggingSelect(onCatalogSelected, dto) },
            label = productTaggingLabel(dto),
        )
    }
}
