/*
 * Turns a per-profile key function into an index-based one; the index must lie within items.
 */
package com.talravex.app.feature.posts.clone

import com.talravex.app.feature.profiles.data.dto.ProfileDto

class ClonePostItemKeyFunction(
    private val key: Function1<in ProfileDto, Any>,
    private val items: List<ProfileDto>,
) : Function1<Int, Any> {
  override fun invoke(i: Int): Any = key.invoke(items[i])
}
