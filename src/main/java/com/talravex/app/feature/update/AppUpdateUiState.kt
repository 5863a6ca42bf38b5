/*
 * Immutable snapshot of the update screen: the current offer, download flag, error text, retry URL
 * and last check message.
 */
package com.talravex.app.feature.update

import com.talravex.app.feature.update.data.AppUpdateOffer

data class AppUpdateUiState(
  val offer: AppUpdateOffer? = null,
  val isDownloading: Boolean = false,
  val errorMessage: String? = null,
  /**
   * URL APK для «Повторить».
   */
  val pendingRetryUrl: String? = null,
  val lastCheckMessage: String? = null,
)
