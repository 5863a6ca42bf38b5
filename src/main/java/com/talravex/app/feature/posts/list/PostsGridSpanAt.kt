/*
 * Adapts a per-post span function to the index-based form the grid uses: each call looks up
 * items[index] and passes it, together with the scope, to span, returning the GridItemSpan it
 * produces.
 */
package com.talravex.app.feature.posts.list

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.talravex.app.feature.posts.data.dto.PostDto

private class PostsGridSpanAt(private val span: Function2<LazyGridItemSpanScope, PostDto, GridItemSpan>, private val items: List<PostDto>) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override operator fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span.invoke(scope, items[index])
    }
}
