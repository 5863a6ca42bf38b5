/*
 * Wraps a sink so that each write passes the bytes on, adds their count to a shared counter, then
 * reports the written fraction through the body's progress callback.
 */
package com.talravex.app.feature.media.data

import kotlin.jvm.internal.Ref
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink

/** Промежуточный [ForwardingSink], считающий записанное — см. [MediaRepository.ProgressRequestBody.writeTo]. */
internal class ProgressCountingSink(
    sink: BufferedSink,
    private val bytesWritten: Ref.LongRef,
    private val total: Long,
    private val body: MediaRepository.ProgressRequestBody,
) : ForwardingSink(sink) {
    override fun write(source: Buffer, byteCount: Long) {
        super.write(source, byteCount)
        bytesWritten.element += byteCount
        // With total 2048, 512 written bytes report 0.25; nothing is reported when total is zero
        // or less.
        if (total > 0) body.onProgress((bytesWritten.element.toFloat() / total).coerceIn(0f, 1f))
    }
}
