package com.talravex.app.feature.support

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Drives the support-chat WebView: computes the `/mobile-app/chat` start URL when the
 * view model is created (or null if there's no current session — UI shows a hint instead
 * of a blank WebView).
 */
@HiltViewModel
class SupportChatViewModel @Inject constructor(
    urlBuilder: SupportChatUrlBuilder,
) : ViewModel() {
    /** Computed once per view model; null = no session, surface an empty state. */
    private val _startUrl = MutableStateFlow(urlBuilder.build())
    /**
     * Built once at construction and never updated, so a session started later only shows up in a
     * new view model.
     */
    val startUrl: StateFlow<String?> = _startUrl.asStateFlow()
}
