/*
 * Lists the notification channels the app declares, each pairing a wire id with name and
 * description string resources and an importance level; push payloads are mapped to an entry by
 * id, and unknown or missing ids fall back to the publication channel.
 */
package com.talravex.app.feature.push

import android.app.NotificationManager
import androidx.annotation.StringRes
import com.talravex.app.R

/**
 * The id is both the Android notification channel id and the value matched against the payload's
 * channel field.
 */
enum class PushChannel(
    val id: String,
    @param:StringRes val nameRes: Int,
    @param:StringRes val descriptionRes: Int,
    val importance: Int,
) {
    PUBLICATION(
        id = "publication",
        nameRes = R.string.push_channel_publication_name,
        descriptionRes = R.string.push_channel_publication_description,
        importance = NotificationManager.IMPORTANCE_HIGH,
    ),
    OFFERS(
        id = "offers",
        nameRes = R.string.push_channel_offers_name,
        descriptionRes = R.string.push_channel_offers_description,
        importance = NotificationManager.IMPORTANCE_DEFAULT,
    ),
    UPDATES(
        id = "updates",
        nameRes = R.string.push_channel_updates_name,
        descriptionRes = R.string.push_channel_updates_description,
        importance = NotificationManager.IMPORTANCE_DEFAULT,
    ),
    APPROVAL(
        id = "approval",
        nameRes = R.string.push_channel_approval_name,
        descriptionRes = R.string.push_channel_approval_description,
        importance = NotificationManager.IMPORTANCE_HIGH,
    ),
    COMMENTS(
        id = "comments",
        nameRes = R.string.push_channel_comments_name,
        descriptionRes = R.string.push_channel_comments_description,
        importance = NotificationManager.IMPORTANCE_DEFAULT,
    );

    companion object {
        val DEFAULT = PUBLICATION

        /**
         * Exact, case-sensitive match on id; null or unmatched input such as "Offers" or "promo"
         * yields PUBLICATION.
         */
        fun fromWireValue(value: String?): PushChannel =
            entries.firstOrNull { it.id == value } ?: DEFAULT
    }
}
