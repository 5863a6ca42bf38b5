/*
 * Zero-argument function reference bound to a receiver; each call casts it to PostsListViewModel
 * and runs refresh.
 */
package com.talravex.app.feature.posts.list

import kotlin.jvm.internal.FunctionReferenceImpl

private class PostsListScreenRefresh(receiver: Any?) : FunctionReferenceImpl(0, receiver, PostsListViewModel::class.java, "refresh", "refresh()V", 0), Function0<Any?> {
    override fun invoke() {
        (this.receiver as PostsListViewModel).refresh()
    }
}
