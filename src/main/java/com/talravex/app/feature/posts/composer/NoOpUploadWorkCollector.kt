/*
 * FlowCollector that discards every upload WorkInfo emission, including null ones.
 */
package com.talravex.app.feature.posts.composer

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

internal object NoOpUploadWorkCollector : FlowCollector<WorkInfo?> {
    override suspend fun emit(value: WorkInfo?) { /* no-op */ }
}
