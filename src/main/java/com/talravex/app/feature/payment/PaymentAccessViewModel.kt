/*
 * Loads the payment access rules once when the view model is created and again on each refresh,
 * then exposes the outcome as one PaymentAccessUiState. The response's allow_in_app flag and
 * trimmed url decide between opening a web view, showing an error or showing the dashboard-only
 * message. A failed request becomes an Error that carries the failure's message.
 */
package com.talravex.app.feature.payment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.talravex.app.R
import com.talravex.app.core.network.ApiResult
import com.talravex.app.core.network.safeApiCall
import com.talravex.app.feature.payment.data.PaymentApi
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class PaymentAccessViewModel @Inject constructor(
    application: Application,
    private val paymentApi: PaymentApi,
    private val json: Json,
) : AndroidViewModel(application) {

    /**
     * Starts as Loading, so observers get a value before the first request completes.
     */
    private val _uiState = MutableStateFlow<PaymentAccessUiState>(PaymentAccessUiState.Loading)
    val uiState: StateFlow<PaymentAccessUiState> = _uiState.asStateFlow()

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            // Resetting to Loading on each call shows progress instead of the previous result;
            // overlapping calls each launch a coroutine, and the last to finish sets the state.
            _uiState.value = PaymentAccessUiState.Loading
            when (val result = safeApiCall(json, getApplication()) { paymentApi.getMobileAccess() }) {
                is ApiResult.Success -> {
                    val data = result.data.data
                    // A missing, empty or whitespace-only url becomes null, so "  " counts as no
                    // url.
                    val url = data.url?.trim()?.takeIf { it.isNotEmpty() }
                    _uiState.value = when {
                        data.allow_in_app && url != null ->
                            PaymentAccessUiState.OpenWebView(url)
                        // In-app payment is allowed here, but there is no usable url to open.
                        data.allow_in_app ->
                            PaymentAccessUiState.Error(
                                getApplication<Application>().getString(R.string.payment_web_no_session),
                            )
                        else -> {
                            // A blank server message falls back to the app's own dashboard-only
                            // text below.
                            val msg = data.message?.trim().orEmpty()
                            PaymentAccessUiState.DashboardOnly(
                                message = msg.ifEmpty {
                                    getApplication<Application>().getString(R.string.payment_dashboard_only_message)
                                },
                                actionUrl = url,
                                actionTitle = data.button_title?.trim()?.takeIf { it.isNotEmpty() },
                            )
                        }
                    }
                }
                is ApiResult.Failure ->
                    _uiState.value = PaymentAccessUiState.Error(result.error.message)
            }
        }
    }
}
