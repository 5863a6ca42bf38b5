/*
 * Key function for list items that yields null whatever post it is given.
 */
package com.talravex.app.feature.posts.list

import com.talravex.app.feature.posts.data.dto.PostDto

private object PostsListDefaultKey : Function1<PostDto, Nothing?> {
    override operator fun invoke(item: PostDto): Nothing? {
        return null
    }
}
