/*
 * Supplies the content type for a list index by evaluating contentType on the post stored at that
 * index.
 */
package com.talravex.app.feature.posts.list

import com.talravex.app.feature.posts.data.dto.PostDto

private class PostsListContentTypeAt(private val contentType: Function1<PostDto, Any?>, private val items: List<PostDto>) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
