/*
 * Renders one catalog product as a lazy-list row with a thumbnail, the product name and an add
 * icon. The row reacts to taps only while pendingPosition holds a point. The tap handler is built
 * by productTaggingAddTag from that point, onAddTag, the product and the shared pendingPosition
 * state. Because pendingPosition is a MutableState read during composition, every row recomposes
 * when the point is set or cleared.
 */
package com.talravex.app.feature.posts.composer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.talravex.app.feature.posts.data.dto.CatalogProductDto

// `itemContent` для строки товара: по нажатию добавляет отметку в выбранную точку,
// строка активна только когда точка выбрана.
internal class ProductTaggingProductItem(
    private val items: List<CatalogProductDto>,
    private val onAddTag: (CatalogProductDto, Float, Float) -> Unit,
    private val pendingPosition: MutableState<Offset?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val dto = items[index]
        val offset = pendingPosition.value
        // Null means no point has been chosen yet, so the row is drawn but is not clickable.
        val hasPendingPosition = offset != null
        // Keyed on offset, so a new point gives a new handler, while unchanged keys reuse the same
        // lambda across recompositions.
        val handleAddTag = remember(offset, onAddTag, dto) {
            productTaggingAddTag(
                offset,
                onAddTag,
                dto,
                pendingPosition,
            )
        }
        // clickable comes before padding, so the touch area includes the vertical padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .let { base -> base.clickable(enabled = hasPendingPosition, onClick = handleAddTag) }
                .padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The thumbnail is cropped to a 40dp square with 6dp rounded corners.
            AsyncImage(
                model = dto.image_url,
                contentDescription = null,
                modifier = Modifier.size(40.dp).clip(RoundedCornerShape(6.dp)),
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.width(10.dp))
            // weight(1f) gives the name all the width left in the row, which pushes the icon to
            // the end.
            Text(
                text = dto.product_name,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.weight(1f),
            )
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = null,
            )
        }
    }
}
