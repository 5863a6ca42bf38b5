/*
 * Key function that ignores its argument and always returns null.
 */
package com.talravex.app.feature.account.settings

object DefaultItemsKey : (Any?) -> Any? {

    override fun invoke(index: Any?) = null

}
