/*
 * Returns null for any item, giving every item the same content type.
 */
package com.talravex.app.feature.profiles.list

private object ProfileItemDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
