/*
 * Save modes; validate checks the schedule date only for SCHEDULE.
 */
package com.talravex.app.feature.posts.composer

enum class PublishMode {
    SCHEDULE,
    DRAFT,
    NOW
}
