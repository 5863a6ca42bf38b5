/*
 * Holds the developer-settings screen state: the chosen environment, the editable custom
 * endpoints, the resolved base URLs and the update-check progress and result.
 */
package com.talravex.app.feature.devsettings

import com.talravex.app.core.network.DevEnvironment
import com.talravex.app.core.network.DevEnvironmentUrls

/**
 * Defaults apply only until the first combined emission, which replaces every field.
 */
data class DevSettingsUiState(
    val environment: DevEnvironment = DevEnvironment.CUSTOM,
    val customApiHost: String = DevEnvironmentUrls.defaultCustomApiHost,
    val customWebUrl: String = DevEnvironmentUrls.defaultCustomWeb,
    val effectiveApiBaseUrl: String = "https://api.social-app.example/v3/",
    val effectiveWebBaseUrl: String = "https://app.social-app.example",
    val updateCheckBusy: Boolean = false,
    val updateCheckMessage: String? = null,
)
