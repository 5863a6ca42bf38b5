package com.talravex.app.feature.media.editor

/**
 * The ratio chosen in [ImageCropScreen]: the id of its init ratio (null when there are no ratios)
 * and its (W, H), null for a free crop.
 */
internal data class SelectedCropAspect(
    val cropRatioId: String?,
    val pair: Pair<Int, Int>?,
)
