/*
 * Lazily builds and caches a filled five-pointed star as one closed path. It returns the stored
 * ImageVector on every read after the first.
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

public val AppIcons.Collection: ImageVector
    get() {
        if (_Collection != null) {
            return _Collection!!
        }
        // A default size of 15 by 14 dp against a 15.7745 by 15.5 viewport scales the axes
        // differently: about 0.951 dp per unit across and 0.903 dp per unit down.
        _Collection = Builder(name = "Collection", defaultWidth = 15.0.dp, defaultHeight =
                14.0.dp, viewportWidth = 15.7745f, viewportHeight = 15.5f).apply {
            path(fill = SolidColor(Color(0xFF1A1A1A)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // Starts just left of the top point. The first curve's control points reach y
                // -0.1148 and -0.1163, yet its midpoint lands near y 0 (0.125·0.3481 +
                // 0.375·(-0.1148) + 0.375·(-0.1163) + 0.125·0.3453 ≈ 0), so the rounded tip stays
                // inside the viewport.
                moveTo(7.2229f, 0.3481f)
                curveTo(7.5336f, -0.1148f, 8.2371f, -0.1163f, 8.5501f, 0.3453f)
                lineTo(8.6116f, 0.451f)
                lineTo(10.6155f, 4.6339f)
                lineTo(15.095f, 5.3105f)
                // Each later curveTo rounds one of the other four tips. The lineTo points between
                // them, such as (12.262, 9.9681) and (7.886, 13.2036), are the star's concave
                // corners.
                curveTo(15.7372f, 5.4074f, 16.0003f, 6.1776f, 15.5481f, 6.6365f)
                lineTo(12.262f, 9.9681f)
                lineTo(13.0403f, 14.5826f)
                curveTo(13.1498f, 15.2339f, 12.4448f, 15.7205f, 11.8596f, 15.3975f)
                lineTo(7.886f, 13.2036f)
                lineTo(3.9153f, 15.3975f)
                curveTo(3.3296f, 15.7208f, 2.624f, 15.2324f, 2.7346f, 14.5807f)
                lineTo(3.5168f, 9.9681f)
                lineTo(0.2268f, 6.6375f)
                curveTo(-0.2261f, 6.1786f, 0.0374f, 5.4073f, 0.6799f, 5.3105f)
                lineTo(5.1848f, 4.6339f)
                lineTo(7.1623f, 0.4548f)
                lineTo(7.2229f, 0.3481f)
                close()
            }
        }
        .build()
        return _Collection!!
    }

private var _Collection: ImageVector? = null
