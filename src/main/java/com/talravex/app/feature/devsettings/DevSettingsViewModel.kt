/*
 * Builds the developer-settings screen state by combining the persisted environment snapshot with
 * two local flows for the update check, and resolves the effective API and web base URLs from the
 * environment and custom values on each emission. The selection and save methods only write to the
 * data store; the screen sees their effect when the snapshot flow emits again. The update preview
 * sets the busy flag, runs a forced check through the coordinator, then moves the coordinator's
 * message into the local message flow.
 */
package com.talravex.app.feature.devsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talravex.app.core.datastore.EnvironmentDataStore
import com.talravex.app.core.network.DevEnvironment
import com.talravex.app.core.network.DevEnvironmentUrls
import com.talravex.app.feature.update.AppUpdateCoordinator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class DevSettingsViewModel @Inject constructor(
    private val environmentDataStore: EnvironmentDataStore,
    private val appUpdateCoordinator: AppUpdateCoordinator,
) : ViewModel() {

    private val updateCheckBusy = MutableStateFlow(false)
    private val updateCheckMessage = MutableStateFlow<String?>(null)

    /**
     * Collection runs only while subscribed and stops five seconds after the last collector
     * leaves; until then, collectors get the initial value.
     */
    val uiState: StateFlow<DevSettingsUiState> = combine(
        environmentDataStore.snapshot,
        updateCheckBusy,
        updateCheckMessage,
    ) { snap, busy, msg ->
        DevSettingsUiState(
            environment = snap.environment,
            customApiHost = snap.customApiHost,
            customWebUrl = snap.customWebUrl,
            effectiveApiBaseUrl = DevEnvironmentUrls.apiBaseUrl(snap.environment, snap.customApiHost),
            effectiveWebBaseUrl = DevEnvironmentUrls.webBase(snap.environment, snap.customWebUrl),
            updateCheckBusy = busy,
            updateCheckMessage = msg,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = DevSettingsUiState(
            effectiveApiBaseUrl = "https://api.social-app.example/v3/",
            effectiveWebBaseUrl = "https://app.social-app.example",
        ),
    )

    /**
     * The state does not change here; it updates when the stored snapshot re-emits.
     */
    fun selectEnvironment(environment: DevEnvironment) {
        viewModelScope.launch {
            environmentDataStore.setEnvironment(environment)
        }
    }

    /**
     * Both values are passed to the store unchanged.
     */
    fun saveCustom(apiHost: String, webUrl: String) {
        viewModelScope.launch {
            environmentDataStore.setCustomUrls(apiHost, webUrl)
        }
    }

    /** Принудительная проверка обновления; итог проверки выводится в сообщении. */
    fun previewAppUpdate() {
        viewModelScope.launch {
            updateCheckBusy.value = true
            // Dropping the previous result keeps an old message from showing while the new check
            // runs.
            updateCheckMessage.value = null
            appUpdateCoordinator.check(force = true, preview = true)
            // This reads the coordinator state after check returns, so the message depends on
            // check suspending until the result is stored; "Checked" is used when no message was
            // left.
            val msg = appUpdateCoordinator.uiState.value.lastCheckMessage ?: "Checked"
            updateCheckMessage.value = msg
            // The message was already copied locally, so clearing the coordinator's copy leaves
            // this screen's text in place.
            appUpdateCoordinator.clearLastCheckMessage()
            updateCheckBusy.value = false
        }
    }

    /**
     * Only the local copy is cleared, because the coordinator's copy was cleared right after the
     * check.
     */
    fun clearUpdateCheckMessage() {
        updateCheckMessage.value = null
    }
}
