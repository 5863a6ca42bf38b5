package com.talravex.app.feature.payment

sealed interface PaymentAccessUiState {

    data object Loading : PaymentAccessUiState

    /**
     * Built only with a trimmed, non-empty url; a missing url yields Error or DashboardOnly
     * instead.
     */
    data class OpenWebView(val url: String) : PaymentAccessUiState

    /** Payment is only available from the dashboard; [actionUrl] and [actionTitle] are optional. */
    data class DashboardOnly(
        val message: String,
        val actionUrl: String?,
        val actionTitle: String?,
    ) : PaymentAccessUiState

    data class Error(val message: String) : PaymentAccessUiState
}
