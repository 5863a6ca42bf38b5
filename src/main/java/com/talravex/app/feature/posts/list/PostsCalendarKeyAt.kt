/*
 * Maps a lazy-list index to a key by applying key to the post at items[index].
 */
package com.talravex.app.feature.posts.list

import com.talravex.app.feature.posts.data.dto.PostDto

private class PostsCalendarKeyAt(private val key: Function1<PostDto, Any>, private val items: List<PostDto>) : Function1<Int, Any> {
    override operator fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
