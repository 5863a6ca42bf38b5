/*
 * Shows a full-screen dialog around a `CropImageView`, with rotate buttons, a row of ratio chips
 * and cancel and confirm actions. The starting ratio comes from `defaultCropRatio`. A chip click
 * stores the new ratio in Compose state and pushes it to the view through `applyAspect`. The view
 * reports back through two listeners that write Compose state: a finished image load sets
 * `imageLoaded`, which enables rotating and confirming, and a finished crop clears `cropping` and
 * hands the JPEG Uri to `onCropped`. Failures from either step, or a crop call that throws, end up
 * in `errorText`.
 */
package com.talravex.app.feature.media.editor

import android.net.Uri
import android.graphics.Bitmap
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.canhub.cropper.CropImageView
import com.talravex.app.R
import com.talravex.app.feature.posts.data.dto.PostInitMediaRatioDto

/**
 * Crops a local image (file/content [uri]; remote items are downloaded first) with the init [ratios]
 * or [fallbackAspect]; gives back the cropped JPEG's Uri through [onCropped], or [onCancel].
 */
@Composable
fun ImageCropScreen(
    uri: Uri,
    ratios: List<PostInitMediaRatioDto>,
    fallbackAspect: Pair<Int, Int>?,
    confirmLabel: String,
    onCropped: (Uri) -> Unit,
    onCancel: () -> Unit,
) {
    // Keyed on both inputs, so the default is recomputed only when the ratio list or the fallback
    // changes.
    val initialRatio = remember(ratios, fallbackAspect) {
        defaultCropRatio(ratios, fallbackAspect)
    }
    // Keyed on `initialRatio`, so a new default discards the chip the user picked. A null pair
    // means a free crop in `applyAspect`.
    var selectedId by remember(initialRatio) { mutableStateOf(initialRatio.cropRatioId) }
    var selectedPair by remember(initialRatio) { mutableStateOf(initialRatio.pair) }

    // Set inside the `AndroidView` factory, so code outside it can reach the view. It is null
    // until the factory runs, which is why every use goes through `?.` or an early return.
    var cropViewRef by remember { mutableStateOf<CropImageView?>(null) }
    // Stays false after a failed load, so rotate and confirm stay disabled and the spinner keeps
    // showing next to the error text.
    var imageLoaded by remember { mutableStateOf(false) }
    // True from the `croppedImageAsync` call until its completion listener runs or the call
    // throws. It disables both bottom buttons.
    var cropping by remember { mutableStateOf(false) }
    var errorText by remember { mutableStateOf<String?>(null) }

    // `usePlatformDefaultWidth = false` lets the `Surface` fill the screen instead of the platform
    // dialog width. A dismiss request calls `onCancel` even while a crop is running.
    Dialog(
        onDismissRequest = onCancel,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.surface) {
            Column(modifier = Modifier.fillMaxSize()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconButton(onClick = onCancel, content = ComposableSingletonsImageCropScreen.closeIcon)
                    Text(
                        text = stringResource(R.string.image_crop_title),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // Negative degrees turn the image the opposite way from the button below. Both
                    // rotate buttons wait for a loaded image.
                    IconButton(
                        onClick = { cropViewRef?.rotateImage(-90) },
                        enabled = imageLoaded,
                        content = ComposableSingletonsImageCropScreen.rotateLeftIcon,
                    )
                    IconButton(
                        onClick = { cropViewRef?.rotateImage(90) },
                        enabled = imageLoaded,
                        content = ComposableSingletonsImageCropScreen.rotateRightIcon,
                    )
                }

                // With no ratios there are no chips, and the initial ratio stays in effect for as
                // long as the screen is shown.
                if (ratios.isNotEmpty()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .horizontalScroll(rememberScrollState())
                            .padding(horizontal = 12.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // In the click handler, `selectedPair` is read after being assigned, so
                        // `applyAspect` gets the new value at once. `toAspectPair` may yield null,
                        // and `applyAspect` then switches to a free crop.
                        ratios.forEach { r ->
                            FilterChip(
                                selected = selectedId == r.identifier,
                                onClick = {
                                    selectedId = r.identifier
                                    selectedPair = r.toAspectPair()
                                    cropViewRef?.let { v -> applyAspect(v, selectedPair) }
                                },
                                label = {
                                    Text(
                                        if (r.isCustom) {
                                            // Custom ratios get a localized label, while the
                                            // others show their `defaultName` as given.
                                            stringResource(R.string.image_crop_ratio_custom)
                                        } else {
                                            r.defaultName
                                        },
                                    )
                                },
                            )
                        }
                    }
                }

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The factory runs once, so the listeners and the first image load are set up
                    // a single time. `update` reapplies `selectedPair` on recompositions that
                    // change it.
                    AndroidView(
                        factory = { ctx ->
                            CropImageView(ctx).apply {
                                // A null error means the image loaded; otherwise its message is
                                // shown.
                                setOnSetImageUriCompleteListener { _, _, error ->
                                    imageLoaded = error == null
                                    if (error != null) errorText = error.message
                                }
                                // Only a successful result with a non-null `uriContent` reaches
                                // `onCropped`. A failure whose error is null sets `errorText` to
                                // null, so no message appears.
                                setOnCropImageCompleteListener { _, result ->
                                    cropping = false
                                    if (result.isSuccessful && result.uriContent != null) {
                                        onCropped(result.uriContent!!)
                                    } else {
                                        errorText = result.error?.message
                                    }
                                }
                                guidelines = CropImageView.Guidelines.ON
                                // The ratio is set before `setImageUriAsync`, so the first crop
                                // window already has the chosen shape.
                                applyAspect(this, selectedPair)
                                setImageUriAsync(uri)
                                cropViewRef = this
                            }
                        },
                        update = { v -> applyAspect(v, selectedPair) },
                        modifier = Modifier.fillMaxSize(),
                    )
                    // The spinner sits over the view until the load listener reports success.
                    if (!imageLoaded) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }

                if (errorText != null) {
                    // The `?: ""` only satisfies the type; the surrounding `if` already rules out
                    // null.
                    Text(
                        text = errorText ?: "",
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    OutlinedButton(
                        onClick = onCancel,
                        modifier = Modifier.weight(1f),
                        enabled = !cropping,
                        content = ComposableSingletonsImageCropScreen.cancelButtonLabel,
                    )
                    // The early return covers a view that is not created yet. Each attempt clears
                    // the previous error first.
                    Button(
                        onClick = {
                            val view = cropViewRef ?: return@Button
                            cropping = true
                            errorText = null
                            try {
                                // JPEG quality 90. Width and height of 0 together with
                                // `RequestSizeOptions.NONE` keep the cropped region at its own
                                // size. The result arrives later through the complete listener,
                                // not as a return value.
                                view.croppedImageAsync(
                                    Bitmap.CompressFormat.JPEG,
                                    90,
                                    0,
                                    0,
                                    CropImageView.RequestSizeOptions.NONE,
                                )
                            } catch (t: Throwable) {
                                // A synchronous throw never reaches the listener, so `cropping` is
                                // reset here; otherwise both buttons would stay disabled.
                                cropping = false
                                errorText = t.message
                            }
                        },
                        modifier = Modifier.weight(1f),
                        enabled = !cropping && imageLoaded,
                    ) {
                        // While cropping, the label is swapped for a small spinner, and the button
                        // stays disabled.
                        if (cropping) {
                            CircularProgressIndicator(modifier = Modifier.size(20.dp))
                        } else {
                            Text(confirmLabel)
                        }
                    }
                }
            }
        }
    }
}

/** Applies the chosen ratio, or a free (unrestricted) crop when [pair] is null. */
private fun applyAspect(view: CropImageView, pair: Pair<Int, Int>?) {
    // For the pair (4, 5), the view gets ratio 4:5 and locks it, so dragging keeps that shape. For
    // null, the lock is released before the ratio is cleared, leaving the window free to resize.
    if (pair != null) {
        view.setAspectRatio(pair.first, pair.second)
        view.setFixedAspectRatio(true)
    } else {
        view.setFixedAspectRatio(false)
        view.clearAspectRatio()
    }
}
