/*
 * Holds approval settings screen state; defaults show loading with type "one" and both flags off.
 */
package com.talravex.app.feature.approval

data class ApprovalSettingsUiState(
    val isLoading: Boolean = true,
    val approveType: String = "one",
    val approveDraft: Boolean = false,
    val approveEditDisabled: Boolean = false,
    val errorMessage: String? = null,
    val isProject: Boolean = false,
)
