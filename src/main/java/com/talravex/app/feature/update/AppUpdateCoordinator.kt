/*
 * Holds the update UI state and moves it through checking, dismissing, downloading and retrying
 * after a permission grant. check asks AppUpdateRepository for an offer, and startUpdate passes
 * that offer's apkUrl to ApkInstaller. If install permission is missing, the URL is kept in
 * pendingRetryUrl. After the user returns from the screen opened by installPermissionIntent,
 * onReturnFromInstallSettings retries it. Every change replaces the state through copy, and the UI
 * reads it from uiState.
 */
package com.talravex.app.feature.update

import android.content.Intent
import com.talravex.app.feature.update.data.AppUpdateRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class AppUpdateCoordinator @Inject constructor(
    private val repository: AppUpdateRepository,
    private val apkInstaller: ApkInstaller
) {

    private val _uiState = MutableStateFlow(AppUpdateUiState())
    val uiState: StateFlow<AppUpdateUiState> = _uiState.asStateFlow()

    /**
     * A preview check always passes force as true and reports its result in lastCheckMessage. A
     * normal check that finds no offer leaves the state unchanged.
     */
    suspend fun check(force: Boolean = false, preview: Boolean = false) {
        val offer = repository.checkForUpdate(force || preview, preview)
        if (offer != null) {
            _uiState.value = _uiState.value.copy(
                offer = offer,
                errorMessage = null,
                lastCheckMessage = if (preview) {
                    "Update UI: ${offer.latestVersionName}${if (offer.forceUpdate) " (force)" else " (soft)"}"
                } else {
                    null
                }
            )
        } else if (preview) {
            _uiState.value = _uiState.value.copy(
                offer = null,
                lastCheckMessage = "No update to show (empty apkUrl / latestVersionName)"
            )
        }
    }

    suspend fun dismissSoftSuspend() {
        // Forced offers cannot be dismissed. For a soft offer, the version name goes to the
        // repository before the offer is cleared.
        val offer = _uiState.value.offer ?: return
        if (offer.forceUpdate) return
        repository.dismissSoftUpdate(offer.latestVersionName)
        _uiState.value = _uiState.value.copy(offer = null)
    }

    suspend fun startUpdate() {
        val offer = _uiState.value.offer ?: return
        _uiState.value = _uiState.value.copy(isDownloading = true, errorMessage = null)
        when (val result = apkInstaller.downloadAndInstall(offer.apkUrl)) {
            ApkInstallResult.Started ->
                _uiState.value = _uiState.value.copy(isDownloading = false, pendingRetryUrl = null)
            ApkInstallResult.NeedInstallPermission ->
                _uiState.value = _uiState.value.copy(
                    isDownloading = false,
                    pendingRetryUrl = offer.apkUrl
                )
            is ApkInstallResult.Failed ->
                _uiState.value = _uiState.value.copy(
                    isDownloading = false,
                    errorMessage = result.message
                )
        }
    }

    suspend fun onReturnFromInstallSettings() {
        // Acts only when a retry is pending and permission is now granted. pendingRetryUrl is
        // cleared up front, so a failed retry leaves nothing pending, while a still-missing
        // permission restores the URL.
        val url = _uiState.value.pendingRetryUrl ?: return
        if (!apkInstaller.canRequestPackageInstalls()) return
        _uiState.value = _uiState.value.copy(isDownloading = true, errorMessage = null, pendingRetryUrl = null)
        when (val result = apkInstaller.downloadAndInstall(url)) {
            ApkInstallResult.Started ->
                _uiState.value = _uiState.value.copy(isDownloading = false)
            ApkInstallResult.NeedInstallPermission ->
                _uiState.value = _uiState.value.copy(
                    isDownloading = false,
                    pendingRetryUrl = url
                )
            is ApkInstallResult.Failed ->
                _uiState.value = _uiState.value.copy(
                    isDownloading = false,
                    errorMessage = result.message
                )
        }
    }

    fun installPermissionIntent(): Intent = apkInstaller.installPermissionSettingsIntent()

    fun clearLastCheckMessage() {
        _uiState.value = _uiState.value.copy(lastCheckMessage = null)
    }
}
