package com.talravex.app.feature.team

/**
 * Manager roles; [ASSIGNABLE] lists the ones that can be given to a team member.
 */
object ManagerRole {
    const val GUEST = "guest"
    const val APPROVER = "approver"
    const val MANAGER = "manager"

    /**
     * Every role constant is listed, so each one can be assigned.
     */
    val ASSIGNABLE = listOf(GUEST, APPROVER, MANAGER)
}
