package com.talravex.app.feature.posts.composer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.talravex.app.feature.posts.data.dto.CatalogProductDto
import com.talravex.app.feature.posts.data.dto.ProductCatalogDto

/** Click of a catalog chip: selects that catalog. */
internal fun productTaggingSelect(onCatalogSelected: (String?) -> Unit, dto: ProductCatalogDto): () -> Unit =
    { onCatalogSelected(dto.catalog_id) }

/** Label of a catalog chip: the catalog's name. */
internal fun productTaggingLabel(dto: ProductCatalogDto): @Composable () -> Unit =
    { Text(dto.catalog_name) }

/**
 * Click of a product row: tags [dto] at the pending point [offset] (as picked on the media) and
 * clears the point, so the next tag needs a new tap. Does nothing without a point.
 */
internal fun productTaggingAddTag(
    offset: Offset?,
    onAddTag: (CatalogProductDto, Float, Float) -> Unit,
    dto: CatalogProductDto,
    pendingPosition: MutableState<Offset?>,
): () -> Unit = {
    if (offset != null) {
        onAddTag(dto, offset.x, offset.y)
        pendingPosition.value = null
    }
}
