/*
 * Key function that ignores its argument and returns null for every item.
 */
package com.talravex.app.feature.notifications

internal object NoItemKey : (Any?) -> Void? {

    override fun invoke(p1: Any?): Void? = null
}
