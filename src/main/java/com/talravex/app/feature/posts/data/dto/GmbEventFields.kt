package com.talravex.app.feature.posts.data.dto

/** Доп. поля GMB Event. */
data class GmbEventFields(
    val eventEnabled: Boolean? = null,
    val title: String? = null,
    val startDateTimeAt: String? = null,
    val endDateTimeAt: String? = null,
    val callToActionEnabled: Boolean? = null,
    val callToActionType: String? = null,
    val callToActionUrl: String? = null
)
