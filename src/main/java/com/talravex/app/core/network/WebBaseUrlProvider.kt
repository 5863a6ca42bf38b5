package com.talravex.app.core.network

import com.talravex.app.core.datastore.EnvironmentDataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the current web base URL. [collectSnapshots] updates it from the [EnvironmentDataStore]
 * environment/override snapshots.
 */
@Singleton
class WebBaseUrlProvider @Inject constructor(
    environmentDataStore: EnvironmentDataStore,
) {
    private val releaseBaseUrl = "https://app.publisher.example"

    /**
     * Starts at the release URL, so readers get a value before any snapshot arrives.
     */
    private val _baseUrl = MutableStateFlow(releaseBaseUrl)
    val baseUrl: StateFlow<String> = _baseUrl

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch { collectSnapshots(environmentDataStore) }
    }

    /** Current base URL value for non-coroutine callers. */
    val currentBaseUrl: String
        get() = _baseUrl.value

    /** Collects environment/override snapshot changes into [baseUrl] while the calling coroutine runs. */
    private suspend fun collectSnapshots(environmentDataStore: EnvironmentDataStore) {
        // Runs until the calling coroutine is cancelled; each snapshot replaces the whole value.
        environmentDataStore.snapshot.collect { snapshot ->
            _baseUrl.value = DevEnvironmentUrls.webBase(snapshot.environment, snapshot.customWebUrl)
        }
    }
}
