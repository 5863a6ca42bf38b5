/*
 * Turns a per-profile content-type function into an index-based one by reading the profile at that
 * index.
 */
package com.talravex.app.feature.posts.clone

import com.talravex.app.feature.profiles.data.dto.ProfileDto

class ClonePostItemContentTypeFunction(
    private val contentType: Function1<in ProfileDto, Any?>,
    private val items: List<ProfileDto>,
) : Function1<Int, Any?> {
  override fun invoke(i: Int): Any? = contentType.invoke(items[i])
}
