/*
 * On first read, builds a 16 dp vector of an X whose two arms have rounded ends and cross at the
 * viewport center (8, 8). It stores the vector in a private file-level variable so later reads
 * return that same ImageVector. The shape is a single filled path with no stroke.
 */
package com.yy.myuko.shared.presentation.res.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val AppIcons.CloseSmall: ImageVector
    get() {
        // Only this getter writes the cache, so every read after the first returns here without
        // allocating.
        if (_CloseSmall != null) {
            return _CloseSmall!!
        }
        // Viewport and default size are both 16, so one path unit maps to one dp at the default
        // size.
        _CloseSmall = Builder(name = "CloseSmall", defaultWidth = 16.0.dp, defaultHeight =
                16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            path(fill = SolidColor(Color(0xFF1A1A1A)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // The outline runs around the cross. Each arm is about 1.2 units wide: its end
                // corners (11.0762, 4.0762) and (11.9238, 4.9238) differ by 0.8476 on each axis,
                // about 1.2 diagonally.
                moveTo(11.0762f, 4.0762f)
                curveTo(11.3105f, 3.8419f, 11.6895f, 3.8419f, 11.9238f, 4.0762f)
                curveTo(12.1581f, 4.3105f, 12.1581f, 4.6895f, 11.9238f, 4.9238f)
                // The four inner corners sit 0.8477 from (8, 8), where the arms meet.
                lineTo(8.8477f, 8.0f)
                lineTo(11.9238f, 11.0762f)
                curveTo(12.1581f, 11.3104f, 12.158f, 11.6895f, 11.9238f, 11.9238f)
                curveTo(11.6895f, 12.1581f, 11.3105f, 12.1581f, 11.0762f, 11.9238f)
                lineTo(8.0f, 8.8477f)
                lineTo(4.9238f, 11.9238f)
                curveTo(4.6895f, 12.1581f, 4.3105f, 12.1581f, 4.0762f, 11.9238f)
                curveTo(3.8419f, 11.6895f, 3.8419f, 11.3105f, 4.0762f, 11.0762f)
                lineTo(7.1523f, 8.0f)
                lineTo(4.0762f, 4.9238f)
                curveTo(3.8419f, 4.6895f, 3.8419f, 4.3105f, 4.0762f, 4.0762f)
                curveTo(4.3105f, 3.842f, 4.6895f, 3.842f, 4.9238f, 4.0762f)
                lineTo(8.0f, 7.1523f)
                lineTo(11.0762f, 4.0762f)
                close()
            }
        }
        .build()
        return _CloseSmall!!
    }

private var _CloseSmall: ImageVector? = null
