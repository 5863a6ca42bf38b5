/*
 * Orders multipart upload parts by ascending part number; for example, parts numbered 3, 1, 2 sort
 * as 1, 2, 3.
 */
package com.talravex.app.feature.media.data

import com.talravex.app.feature.media.data.dto.MultipartUploadPartDto

/** Упорядочивает части multipart-загрузки по номеру части. */
internal class PartNumberComparator : Comparator<MultipartUploadPartDto> {
    override fun compare(a: MultipartUploadPartDto, b: MultipartUploadPartDto): Int =
        compareValues(a.partNumber, b.partNumber)
}
