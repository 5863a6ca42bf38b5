/*
 * Adapts TeamViewModel.openInviteSheet into a plain no-argument function for callers.
 */
package com.talravex.app.feature.team.list

internal class OpenInviteSheetReference(
    private val receiver: TeamViewModel,
) : Function0<Unit> {
    override fun invoke() {
        this.receiver.openInviteSheet()
    }
}
