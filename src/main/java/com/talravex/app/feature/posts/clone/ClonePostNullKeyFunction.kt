/*
 * Key or content-type function that returns null for every input.
 */
package com.talravex.app.feature.posts.clone

object ClonePostNullKeyFunction : Function1<Any?, Nothing?> {
  override fun invoke(p1: Any?): Nothing? = null
}
