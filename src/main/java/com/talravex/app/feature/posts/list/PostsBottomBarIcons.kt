/*
 * Builds the four bottom-bar icons (list, grid, filter, calendar) as black-stroked vectors at 1.8
 * units on a 24-unit viewport drawn at a 20dp default size. Each one is built lazily on first
 * access and then reused, so the path building runs at most once per icon.
 */
package com.talravex.app.feature.posts.list

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object PostsBottomBarIcons {

    /**
     * Three-line list icon in the 20dp stroke style.
     */
    val List: ImageVector by lazy {
        // The 24-unit viewport scales to 20dp, so one unit is about 0.83dp and the 1.8 stroke
        // draws at about 1.5dp.
        ImageVector.Builder(
            name = "PostsBarList",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            val stroke = 1.8f
            path(stroke = SolidColor(Color.Black), strokeLineWidth = stroke, strokeLineCap = StrokeCap.Round) {
                // The three lines sit at y = 6, 12 and 18, six units apart, and each spans x 4 to
                // 20.
                moveTo(4f, 6f); horizontalLineTo(20f)
            }
            path(stroke = SolidColor(Color.Black), strokeLineWidth = stroke, strokeLineCap = StrokeCap.Round) {
                moveTo(4f, 12f); horizontalLineTo(20f)
            }
            path(stroke = SolidColor(Color.Black), strokeLineWidth = stroke, strokeLineCap = StrokeCap.Round) {
                moveTo(4f, 18f); horizontalLineTo(20f)
            }
        }.build()
    }

    /**
     * Four-cell grid icon in the 20dp stroke style.
     */
    val Grid: ImageVector by lazy {
        ImageVector.Builder(
            name = "PostsBarGrid",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Adds one 7x7 rounded square with its top-left corner at (x0, y0).
            fun roundedCell(x0: Float, y0: Float) {
                // The round join keeps the seams where the straight edges meet the corner arcs
                // smooth.
                path(stroke = SolidColor(Color.Black), strokeLineWidth = 1.8f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round) {
                    val size = 7f
                    val radius = 1.5f
                    val x1 = x0 + size
                    val y1 = y0 + size
                    // Each arc uses the sweep flag and joins the sides with a 1.5 radius. For
                    // example, roundedCell(3, 3) gives x1 = y1 = 10, starts at (4.5, 3), runs to
                    // (8.5, 3), and then arcs to (10, 4.5).
                    moveTo(x0 + radius, y0)
                    lineTo(x1 - radius, y0)
                    arcTo(radius, radius, 0f, false, true, x1, y0 + radius)
                    lineTo(x1, y1 - radius)
                    arcTo(radius, radius, 0f, false, true, x1 - radius, y1)
                    lineTo(x0 + radius, y1)
                    arcTo(radius, radius, 0f, false, true, x0, y1 - radius)
                    lineTo(x0, y0 + radius)
                    arcTo(radius, radius, 0f, false, true, x0 + radius, y0)
                    close()
                }
            }
            // With 7-unit cells at offsets 3 and 14, there is a 4-unit gap between cells (10 to
            // 14) and a 3-unit margin on every side (14 + 7 = 21, and 24 − 21 = 3).
            roundedCell(3f, 3f)
            roundedCell(14f, 3f)
            roundedCell(3f, 14f)
            roundedCell(14f, 14f)
        }.build()
    }

    /**
     * Funnel-like filter icon (three narrowing lines) in the 20dp stroke style.
     */
    val Filter: ImageVector by lazy {
        ImageVector.Builder(
            name = "PostsBarFilter",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            val stroke = 1.8f
            path(stroke = SolidColor(Color.Black), strokeLineWidth = stroke, strokeLineCap = StrokeCap.Round) {
                // The three lines are 16, 10 and 4 units wide, all centred on x = 12, which gives
                // the narrowing funnel shape.
                moveTo(4f, 6f); horizontalLineTo(20f)
            }
            path(stroke = SolidColor(Color.Black), strokeLineWidth = stroke, strokeLineCap = StrokeCap.Round) {
                moveTo(7f, 12f); horizontalLineTo(17f)
            }
            path(stroke = SolidColor(Color.Black), strokeLineWidth = stroke, strokeLineCap = StrokeCap.Round) {
                moveTo(10f, 18f); horizontalLineTo(14f)
            }
        }.build()
    }

    /**
     * Calendar-with-two-ring-tabs icon in the 20dp stroke style.
     */
    val Calendar: ImageVector by lazy {
        ImageVector.Builder(
            name = "PostsBarCalendar",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            val stroke = 1.8f
            path(stroke = SolidColor(Color.Black), strokeLineWidth = stroke, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round) {
                // The frame runs from (3, 4) to (21, 21). Cubic curves round each corner, ending 2
                // units from it on each side, for example from (19, 4) to (21, 6).
                moveTo(5f, 4f)
                horizontalLineTo(19f)
                curveTo(20.1046f, 4f, 21f, 4.8954f, 21f, 6f)
                verticalLineTo(19f)
                curveTo(21f, 20.1046f, 20.1046f, 21f, 19f, 21f)
                horizontalLineTo(5f)
                curveTo(3.8954f, 21f, 3f, 20.1046f, 3f, 19f)
                verticalLineTo(6f)
                curveTo(3f, 4.8954f, 3.8954f, 4f, 5f, 4f)
                close()
            }
            path(stroke = SolidColor(Color.Black), strokeLineWidth = stroke, strokeLineCap = StrokeCap.Round) {
                // A full-width divider at y = 9 marks off the calendar's header band.
                moveTo(3f, 9f); horizontalLineTo(21f)
            }
            path(stroke = SolidColor(Color.Black), strokeLineWidth = stroke, strokeLineCap = StrokeCap.Round) {
                // The tabs run from y = 3 to y = 6 and cross the frame's top edge at y = 4, so
                // they stick out one unit above it.
                moveTo(8f, 3f); verticalLineTo(6f)
            }
            path(stroke = SolidColor(Color.Black), strokeLineWidth = stroke, strokeLineCap = StrokeCap.Round) {
                // The second tab mirrors the first about x = 12 (8 and 16).
                moveTo(16f, 3f); verticalLineTo(6f)
            }
        }.build()
    }
}
