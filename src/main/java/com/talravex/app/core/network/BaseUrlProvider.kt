package com.talravex.app.core.network

import com.talravex.app.core.datastore.EnvironmentDataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Holds the current API base URL, built from the [EnvironmentDataStore] environment as
 * [WebBaseUrlProvider] does for the web one.
 */
@Singleton
class BaseUrlProvider @Inject constructor(
    environmentDataStore: EnvironmentDataStore,
) {
    private val _baseUrl = MutableStateFlow(
        runBlocking { environmentDataStore.snapshot.first() }.let {
            DevEnvironmentUrls.apiBaseUrl(it.environment, it.customApiHost)
        },
    )
    val baseUrl: StateFlow<String> = _baseUrl

    val currentBaseUrl: String
        get() = _baseUrl.value

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            environmentDataStore.snapshot.collect { snapshot ->
                _baseUrl.value = DevEnvironmentUrls.apiBaseUrl(snapshot.environment, snapshot.customApiHost)
            }
        }
    }

    companion object {
        /** The path of the placeholder base that Retrofit is built with; [BaseUrlInterceptor] moves requests off it. */
        const val PLACEHOLDER_PATH = "/v3"
    }
}
