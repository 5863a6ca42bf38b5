/*
 * Three outcomes of an install attempt: started, needs install permission, failed.
 */
package com.talravex.app.feature.update

sealed class ApkInstallResult {
    data object Started : ApkInstallResult()
    data object NeedInstallPermission : ApkInstallResult()
    data class Failed(val message: String?) : ApkInstallResult()
}
