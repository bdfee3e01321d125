/*
 * Lazily builds and caches an outlined star. It uses the same outer star path as Collection, then
 * adds a smaller star subpath that empties the interior. The vector is stored in a private
 * file-level variable on first read and returned on later reads.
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

public val AppIcons.Collection1: ImageVector
    get() {
        if (_Collection1 != null) {
            return _Collection1!!
        }
        _Collection1 = Builder(name = "Collection1", defaultWidth = 15.0.dp, defaultHeight =
                14.0.dp, viewportWidth = 15.7745f, viewportHeight = 15.5f).apply {
            path(fill = SolidColor(Color(0xFF1A1A1A)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                // The outer outline runs top, right, lower right, lower left, left, which is
                // clockwise on screen, where y grows downward.
                moveTo(7.2229f, 0.3481f)
                curveTo(7.5336f, -0.1148f, 8.2371f, -0.1163f, 8.5501f, 0.3453f)
                lineTo(8.6116f, 0.451f)
                lineTo(10.6155f, 4.6339f)
                lineTo(15.095f, 5.3105f)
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
                // The inner star starts left of the top and runs left, lower left, lower right,
                // right, top, which is counterclockwise. Under the default nonzero fill its
                // winding cancels the outer outline's, so only a rim is painted. Tracing it the
                // other way would leave the star solid.
                moveTo(6.1829f, 5.3229f)
                curveTo(6.0699f, 5.5618f, 5.843f, 5.7291f, 5.5784f, 5.7688f)
                lineTo(1.6292f, 6.3617f)
                lineTo(4.5188f, 9.2888f)
                curveTo(4.6961f, 9.4683f, 4.7765f, 9.7203f, 4.7346f, 9.9672f)
                // The lower inner tips at y 13.9647 and 13.9657 sit about 1.43 units above the
                // outer tips' ends at y 15.3975, which sets the rim's thickness near the bottom.
                lineTo(4.0549f, 13.9647f)
                lineTo(7.4954f, 12.0659f)
                lineTo(7.5881f, 12.0226f)
                curveTo(7.811f, 11.9344f, 8.0648f, 11.9486f, 8.2776f, 12.0659f)
                lineTo(11.72f, 13.9657f)
                lineTo(11.0461f, 9.9662f)
                curveTo(11.0047f, 9.72f, 11.0845f, 9.469f, 11.261f, 9.2897f)
                lineTo(14.1457f, 6.3617f)
                lineTo(10.2229f, 5.7688f)
                curveTo(9.9599f, 5.729f, 9.7338f, 5.5636f, 9.6204f, 5.3268f)
                // The top inner point (7.8899, 1.7146) sits about 1.7 units below the outer tip,
                // which reaches y near 0.
                lineTo(7.8899f, 1.7146f)
                lineTo(6.1829f, 5.3229f)
                close()
            }
        }
        .build()
        return _Collection1!!
    }

private var _Collection1: ImageVector? = null
