/*
 * Key function that ignores its item and always returns null.
 */
package com.talravex.app.feature.team.account

internal object ItemNoKey : (Any) -> Nothing? {
    override fun invoke(p1: Any): Nothing? = null
}
