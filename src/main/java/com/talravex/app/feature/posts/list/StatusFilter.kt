package com.talravex.app.feature.posts.list

/**
 * Status filter buckets. Each bucket maps to a comma-separated list of wire statuses.
 */
enum class StatusFilter(val wireStatuses: String) {
    /** Scheduled posts. */
    SCHEDULED("ready,preparation,publishing"),

    /** Drafts. */
    DRAFT("draft"),

    /** Posts that failed to publish or to be deleted. */
    ERROR("fail,deletion-fail"),

    /** Published posts. */
    PUBLISHED("ok,warning"),
}
