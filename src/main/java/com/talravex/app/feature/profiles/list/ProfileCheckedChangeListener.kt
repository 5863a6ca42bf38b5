/*
 * Checkbox listener that ignores the new checked value and simply runs toggle.
 */
package com.talravex.app.feature.profiles.list

internal class ProfileCheckedChangeListener(
    private val toggle: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        toggle()
    }
}
