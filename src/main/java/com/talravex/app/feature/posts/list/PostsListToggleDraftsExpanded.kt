/*
 * Function reference for the list view that casts its bound receiver to PostsListViewModel and
 * calls toggleDraftsExpanded on each invocation.
 */
package com.talravex.app.feature.posts.list

import kotlin.jvm.internal.FunctionReferenceImpl

private class PostsListToggleDraftsExpanded(receiver: Any?) : FunctionReferenceImpl(0, receiver, PostsListViewModel::class.java, "toggleDraftsExpanded", "toggleDraftsExpanded()V", 0), Function0<Any?> {
    override fun invoke() {
        (this.receiver as PostsListViewModel).toggleDraftsExpanded()
    }
}
