/*
 * Builds a fully opaque 16 by 16 dp filled vector icon the first time the download3 extension on
 * AppIcons is read, and caches it in a private nullable field. The getter returns the cached
 * instance when there is one. Otherwise it builds the vector, stores it and returns it. Nothing
 * here is synchronized.
 */
@file:JvmName("Download3Kt")

package com.yy.myuko.shared.presentation.res.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first successful read. After that, it holds the instance that every later read
 * returns.
 */
private var download3Vector: ImageVector? = null

public val AppIcons.download3: ImageVector
    get() {
        // This early return skips rebuilding once the cache holds a vector.
        download3Vector?.let { return it }
        return ImageVector.Builder(
            name = "Download3",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF1A1A1A)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = DefaultStrokeLineCap,
                strokeLineJoin = DefaultStrokeLineJoin,
                strokeLineMiter = 4.0f,
                pathFillType = DefaultFillType
            ) {
                // Base bar from x 3.4004 to 12.5996 and y 13.4004 to 14.5996. That gives a height
                // of about 1.2 and half-round ends of radius about 0.6.
                moveTo(12.0f, 13.4004f)
                curveTo(12.3314f, 13.4004f, 12.5996f, 13.6686f, 12.5996f, 14.0f)
                curveTo(12.5996f, 14.3314f, 12.3314f, 14.5996f, 12.0f, 14.5996f)
                horizontalLineTo(4.0f)
                curveTo(3.6686f, 14.5996f, 3.4004f, 14.3314f, 3.4004f, 14.0f)
                curveTo(3.4004f, 13.6686f, 3.6686f, 13.4004f, 4.0f, 13.4004f)
                horizontalLineTo(12.0f)
                close()
                // Downward arrow drawn as one outline. A shaft from x 7.4033 to 8.6025 runs down
                // from y 1.4004 to about 9.88. Two diagonal arms then meet at a tip whose curve
                // midpoint is (2·11.7578 + 6·11.9918) / 8 ≈ 11.93.
                moveTo(8.0029f, 1.4004f)
                curveTo(8.3343f, 1.4004f, 8.6025f, 1.6686f, 8.6025f, 2.0f)
                verticalLineTo(9.8838f)
                lineTo(11.5762f, 6.9102f)
                curveTo(11.8105f, 6.6759f, 12.1895f, 6.6759f, 12.4238f, 6.9102f)
                curveTo(12.6579f, 7.1445f, 12.6581f, 7.5236f, 12.4238f, 7.7578f)
                lineTo(8.4238f, 11.7578f)
                curveTo(8.1896f, 11.9918f, 7.8104f, 11.9918f, 7.5762f, 11.7578f)
                lineTo(3.5762f, 7.7578f)
                curveTo(3.3419f, 7.5236f, 3.3421f, 7.1445f, 3.5762f, 6.9102f)
                curveTo(3.8105f, 6.6759f, 4.1895f, 6.6759f, 4.4238f, 6.9102f)
                lineTo(7.4033f, 9.8897f)
                verticalLineTo(2.0f)
                curveTo(7.4033f, 1.6686f, 7.6716f, 1.4004f, 8.0029f, 1.4004f)
                close()
            }
        }.build().also {
            // Storing the vector here makes the next read take the early return. If build throws,
            // nothing is stored and the next read tries again.
            download3Vector = it
        }
    }
