/*
 * Content-type function that returns null for every item passed in.
 */
package com.talravex.app.feature.posts.composer

object CrosspostingSecondItemsNull : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
