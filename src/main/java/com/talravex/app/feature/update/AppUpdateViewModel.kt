/*
 * A thin UI facade that exposes the coordinator's state flow as is. It forwards each action to the
 * coordinator inside viewModelScope, so pending work is cancelled when the view model is cleared.
 */
package com.talravex.app.feature.update

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * UI-тонкий фасад поверх [AppUpdateCoordinator].
 *
 * Состояние читается из `StateFlow` координатора.
 */
@HiltViewModel
class AppUpdateViewModel @Inject constructor(
  private val coordinator: AppUpdateCoordinator,
) : ViewModel() {

  val uiState: StateFlow<AppUpdateUiState> = coordinator.uiState

  /**
   * Запускает проверку обновлений; [force] передаётся координатору.
   */
  fun check(force: Boolean = false) {
    viewModelScope.launch { coordinator.check(force = force) }
  }

  fun dismissSoft() {
    viewModelScope.launch { coordinator.dismissSoftSuspend() }
  }

  fun startUpdate() {
    viewModelScope.launch { coordinator.startUpdate() }
  }

  fun onReturnFromInstallSettings() {
    viewModelScope.launch { coordinator.onReturnFromInstallSettings() }
  }

  /**
   * Called directly rather than launched, so the Intent is returned to the caller immediately.
   */
  fun installPermissionIntent(): Intent = coordinator.installPermissionIntent()
}
