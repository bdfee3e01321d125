/*
 * Builds a 16 by 16 download-into-box glyph the first time the AppIcons extension property is
 * read, and caches it in a private file-level field. Both filled paths sit inside one group that
 * shifts them as a unit. The first path is a rounded frame whose top edge is left open in the
 * middle. The second path is an arrow that passes through that opening. The getter builds the
 * image only while the field is null, then returns the stored instance.
 */
package com.yy.myuko.shared.presentation.res.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the getter first runs. Only the getter below assigns it, so after the first read the
 * same ImageVector is handed back every time.
 */
private var _DownloadBox: ImageVector? = null

val AppIcons.DownloadBox: ImageVector
    get() {
        if (_DownloadBox != null) {
            return _DownloadBox!!
        }
        // The viewport matches the 16 dp default size, so path units map one to one onto dp when
        // the icon is drawn at its natural size.
        _DownloadBox = Builder(
            name = "DownloadBox",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            // Shifts every child path by 0.4004 on both axes. The shapes are drawn from 0 to
            // 15.1992, which places them at 0.4004 to 15.5996 in the viewport. That leaves an
            // equal margin of about 0.4 on every side. With the empty clip path, nothing is cut
            // away.
            group(
                name = "",
                scaleX = 1.0f,
                scaleY = 1.0f,
                translationX = 0.4004f,
                translationY = 0.4004f,
                clipPathData = EmptyPath,
            ) {
                // Frame: the outer edge runs from 0 to 15.1992, and the inner edge from 1.19922 to
                // 14.0, so each side is about 1.2 thick with rounded corners. The top edge stops
                // at rounded caps near x 3.8252 on the left and x 11.375 on the right, leaving the
                // gap between them unfilled.
                path(
                    fill = SolidColor(Color(0xFF121212)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType,
                ) {
                    moveTo(3.22461f, 1.5f)
                    curveTo(3.55598f, 1.5f, 3.8252f, 1.76824f, 3.8252f, 2.09961f)
                    curveTo(3.8252f, 2.43098f, 3.55598f, 2.69922f, 3.22461f, 2.69922f)
                    horizontalLineTo(2.59961f)
                    curveTo(1.82641f, 2.69922f, 1.19922f, 3.32641f, 1.19922f, 4.09961f)
                    verticalLineTo(12.5996f)
                    curveTo(1.19922f, 13.3728f, 1.82641f, 14.0f, 2.59961f, 14.0f)
                    horizontalLineTo(12.5996f)
                    curveTo(13.3728f, 14.0f, 14.0f, 13.3728f, 14.0f, 12.5996f)
                    verticalLineTo(4.09961f)
                    curveTo(14.0f, 3.32641f, 13.3728f, 2.69922f, 12.5996f, 2.69922f)
                    horizontalLineTo(11.9746f)
                    curveTo(11.6433f, 2.69912f, 11.375f, 2.43092f, 11.375f, 2.09961f)
                    curveTo(11.375f, 1.7683f, 11.6433f, 1.5001f, 11.9746f, 1.5f)
                    horizontalLineTo(12.5996f)
                    curveTo(14.0355f, 1.5f, 15.1992f, 2.66367f, 15.1992f, 4.09961f)
                    verticalLineTo(12.5996f)
                    curveTo(15.1992f, 14.0355f, 14.0356f, 15.1992f, 12.5996f, 15.1992f)
                    horizontalLineTo(2.59961f)
                    curveTo(1.16367f, 15.1992f, 0.0f, 14.0356f, 0.0f, 12.5996f)
                    verticalLineTo(4.09961f)
                    curveTo(0.0f, 2.66367f, 1.16367f, 1.5f, 2.59961f, 1.5f)
                    horizontalLineTo(3.22461f)
                    close()
                }
                // Arrow: a shaft about 1.2 wide starts at y 0, above the frame's top edge at y
                // 1.5, so it enters through the gap. It runs down to about y 9.3, then splits into
                // two arms that meet at a tip near y 11.5.
                path(
                    fill = SolidColor(Color(0xFF121212)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f,
                    pathFillType = DefaultFillType,
                ) {
                    moveTo(7.59974f, 0.0f)
                    curveTo(7.93103f, 0.0f, 8.19925f, 0.268295f, 8.19935f, 0.599609f)
                    lineTo(8.2013f, 9.32422f)
                    lineTo(9.65247f, 7.7002f)
                    curveTo(9.87317f, 7.45305f, 10.252f, 7.43166f, 10.4992f, 7.65234f)
                    curveTo(10.7463f, 7.87305f, 10.7677f, 8.25185f, 10.547f, 8.49902f)
                    lineTo(8.047f, 11.2988f)
                    curveTo(7.96897f, 11.3856f, 7.86686f, 11.4479f, 7.75013f, 11.4775f)
                    curveTo(7.70124f, 11.4904f, 7.65125f, 11.5f, 7.59974f, 11.5f)
                    curveTo(7.5633f, 11.5f, 7.52759f, 11.4948f, 7.49232f, 11.4883f)
                    curveTo(7.48841f, 11.4876f, 7.48447f, 11.4871f, 7.4806f, 11.4863f)
                    curveTo(7.36895f, 11.4634f, 7.2673f, 11.4082f, 7.1847f, 11.3281f)
                    curveTo(7.18206f, 11.3255f, 7.17948f, 11.3229f, 7.17689f, 11.3203f)
                    curveTo(7.16928f, 11.3127f, 7.1597f, 11.3069f, 7.15247f, 11.2988f)
                    lineTo(4.65247f, 8.49902f)
                    curveTo(4.43178f, 8.25185f, 4.45318f, 7.87305f, 4.70032f, 7.65234f)
                    curveTo(4.94749f, 7.43166f, 5.3263f, 7.45305f, 5.547f, 7.7002f)
                    lineTo(7.00208f, 9.33008f)
                    lineTo(7.00013f, 0.599609f)
                    curveTo(7.00013f, 0.268317f, 7.26842f, 9.4239E-5f, 7.59974f, 0.0f)
                    close()
                }
            }
        }.build()
        return _DownloadBox!!
    }
