/*
 * Defines every screen the app can navigate to as a member of one sealed interface, so a when over
 * OpDestination can be checked for exhaustiveness. Screens that need no input are data objects,
 * and screens that need input are data classes whose properties carry the arguments. Each member
 * is marked @Serializable so kotlinx.serialization can encode it along with its arguments.
 * Profiles are keyed by String ids and projects by Int ids throughout, so callers must pass the
 * matching type.
 */
package com.talravex.app.core.navigation

import kotlinx.serialization.Serializable

/**
 * Type-safe navigation destinations.
 */
sealed interface OpDestination {

    // ── Auth ──────────────────────────────────────────────────────────────────

    @Serializable
    data object Welcome : OpDestination

    @Serializable
    data object Login : OpDestination

    @Serializable
    data object Register : OpDestination

    /**
     * The address travels with the destination as its only argument.
     */
    @Serializable
    data class VerifyEmail(val email: String) : OpDestination

    @Serializable
    data object ForgotPassword : OpDestination

    // ── Main ──────────────────────────────────────────────────────────────────

    @Serializable
    data object Profiles : OpDestination

    @Serializable
    data class Team(val profileId: String) : OpDestination

    /**
     * The platform argument has a default, so callers may omit it, while PostsList and PostDetail
     * require a platform.
     */
    @Serializable
    data class ProfileSettings(
        val profileId: String,
        val profileLabel: String,
        val platform: String = "",
    ) : OpDestination

    /**
     * Only profileId and platform are required and every other argument has a default. For
     * example, Composer("p1", "x") gives postType "FEED", with postId, cloneFromId,
     * initialScheduleDate, initialProfileIds and projectId all null. The projectId here is an Int,
     * matching the project destinations rather than the String profile ids.
     */
    @Serializable
    data class Composer(
        val profileId: String,
        val platform: String,
        val postId: String? = null,
        val postType: String = "FEED",
        val cloneFromId: String? = null,
        val initialScheduleDate: String? = null,
        val initialProfileIds: List<String>? = null,
        val projectId: Int? = null,
    ) : OpDestination

    // ── Posts ─────────────────────────────────────────────────────────────────

    @Serializable
    data class PostsList(
        val profileId: String,
        val profileLabel: String,
        val platform: String,
    ) : OpDestination

    /**
     * The profileLabel argument is optional here, while PostsList requires it.
     */
    @Serializable
    data class PostDetail(
        val profileId: String,
        val postId: String,
        val platform: String,
        val profileLabel: String = "",
    ) : OpDestination

    // ── Projects ──────────────────────────────────────────────────────────────

    @Serializable
    data class ProjectSettings(
        val projectId: Int,
        val projectLabel: String,
    ) : OpDestination

    /**
     * This and the next two destinations mirror Team, PlannerSettings and ApprovalSettings but
     * take an Int project id instead of a String profile id.
     */
    @Serializable
    data class ProjectTeam(val projectId: Int) : OpDestination

    @Serializable
    data class ProjectPlannerSettings(val projectId: Int) : OpDestination

    @Serializable
    data class ProjectApprovalSettings(val projectId: Int) : OpDestination

    @Serializable
    data class Project(
        val projectId: Int,
        val projectLabel: String,
    ) : OpDestination

    // ── Hashtags ──────────────────────────────────────────────────────────────

    @Serializable
    data class Hashtags(val profileId: String) : OpDestination

    /**
     * The groupId is a Long, unlike the String profileId it is paired with.
     */
    @Serializable
    data class HashtagGroupDetail(
        val profileId: String,
        val groupId: Long,
        val groupTitle: String,
    ) : OpDestination

    // ── Settings ──────────────────────────────────────────────────────────────

    @Serializable
    data class PlannerSettings(val profileId: String) : OpDestination

    @Serializable
    data class ApprovalSettings(val profileId: String) : OpDestination

    // ── Account ───────────────────────────────────────────────────────────────

    @Serializable
    data object Account : OpDestination

    /**
     * Takes no argument, unlike Team and ProjectTeam, which are each keyed by an id.
     */
    @Serializable
    data object AccountTeam : OpDestination

    @Serializable
    data object PaymentAccess : OpDestination

    /**
     * The target URL is a required String argument, serialized with the destination.
     */
    @Serializable
    data class Payment(val url: String) : OpDestination

    /**
     * Has no default, so every caller must state whether the current password is required.
     */
    @Serializable
    data class ChangePassword(val requiresCurrentPassword: Boolean) : OpDestination

    @Serializable
    data class ChangeEmail(val currentEmail: String) : OpDestination

    @Serializable
    data object Sessions : OpDestination

    @Serializable
    data object DeleteAccount : OpDestination

    // ── Notifications ─────────────────────────────────────────────────────────

    @Serializable
    data object NotificationCenter : OpDestination

    // ── Support ───────────────────────────────────────────────────────────────

    @Serializable
    data object SupportChat : OpDestination

    // ── Dev ───────────────────────────────────────────────────────────────────

    @Serializable
    data object DevSettings : OpDestination
}
