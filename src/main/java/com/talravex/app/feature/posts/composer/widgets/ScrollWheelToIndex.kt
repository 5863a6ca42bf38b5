package com.talravex.app.feature.posts.composer.widgets

import androidx.compose.foundation.lazy.LazyListState

// Плавно прокручивает колесо к элементу index.
internal suspend fun scrollWheelToIndex(listState: LazyListState, index: Int) {
    // Suspends until the animation ends. Cancelling the calling coroutine stops the scroll.
    listState.animateScrollToItem(index)
}
