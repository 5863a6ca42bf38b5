/*
 * Turns a per-item key function into a lookup by list index.
 */
package com.talravex.app.feature.team.account

internal class ItemKey(private val key: (Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    /**
     * An index outside items throws rather than returning a key.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
