/*
 * One-argument function reference that forwards the given PostsViewMode to setViewMode on the
 * bound receiver, which is cast to PostsListViewModel on every call.
 */
package com.talravex.app.feature.posts.list

import kotlin.jvm.internal.FunctionReferenceImpl

private class PostsListScreenSetViewMode(receiver: Any?) : FunctionReferenceImpl(1, receiver, PostsListViewModel::class.java, "setViewMode", "setViewMode(Lcom/talravex/app/feature/posts/list/PostsViewMode;)V", 0), Function1<PostsViewMode, Any?> {
    override fun invoke(mode: PostsViewMode) {
        (this.receiver as PostsListViewModel).setViewMode(mode)
    }
}
