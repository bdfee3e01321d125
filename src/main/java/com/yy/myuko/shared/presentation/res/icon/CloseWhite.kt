/*
 * Lazily builds and caches a 14 dp white vector of a ring with an X inside it. The first read
 * assembles the path inside a clip group and stores the result, and later reads return the stored
 * instance. One path holds three subpaths, and the default nonzero fill rule, together with the
 * direction each subpath is traced, decides which areas are painted.
 */
package com.yy.myuko.shared.presentation.res.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val AppIcons.CloseWhite: ImageVector
    get() {
        if (_CloseWhite != null) {
            return _CloseWhite!!
        }
        _CloseWhite = Builder(name = "CloseWhite", defaultWidth = 14.0.dp, defaultHeight =
                14.0.dp, viewportWidth = 14.0f, viewportHeight = 14.0f).apply {
            // The clip covers the full 14 by 14 viewport, and every coordinate below lies inside
            // it. It only changes the output if the path is moved past that square.
            group(clipPathData = PathData {
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(14.0f)
                verticalLineToRelative(14.0f)
                horizontalLineToRelative(-14.0f)
                close()
            }) {
                path(fill = SolidColor(Color.White), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = DefaultStrokeLineCap, strokeLineJoin = DefaultStrokeLineJoin,
                        strokeLineMiter = 4.0f, pathFillType = DefaultFillType) {
                    // Outer circle of radius 6.65 around (7, 7), traced clockwise on screen. Each
                    // quarter arc puts its control points 3.673 from the center along the
                    // tangents, about 0.552 of the radius, the usual cubic approximation of a
                    // circle.
                    moveTo(7.0f, 0.35f)
                    curveTo(10.673f, 0.35f, 13.65f, 3.327f, 13.65f, 7.0f)
                    curveTo(13.65f, 10.673f, 10.673f, 13.65f, 7.0f, 13.65f)
                    curveTo(3.327f, 13.65f, 0.35f, 10.673f, 0.35f, 7.0f)
                    curveTo(0.35f, 3.327f, 3.327f, 0.35f, 7.0f, 0.35f)
                    close()
                    // Inner circle of radius 5.6, traced the opposite way. Under nonzero fill its
                    // winding cancels the outer circle's, so only a ring 1.05 units wide is
                    // painted.
                    moveTo(7.0f, 1.4f)
                    curveTo(3.907f, 1.4f, 1.4f, 3.907f, 1.4f, 7.0f)
                    curveTo(1.4f, 10.093f, 3.907f, 12.6f, 7.0f, 12.6f)
                    curveTo(10.093f, 12.6f, 12.6f, 10.093f, 12.6f, 7.0f)
                    curveTo(12.6f, 3.907f, 10.093f, 1.4f, 7.0f, 1.4f)
                    close()
                    // The X is traced clockwise like the outer circle, so inside the ring's empty
                    // hole its winding is nonzero again and it is filled. Its inner corners sit
                    // 0.742 from (7, 7).
                    moveTo(8.817f, 4.442f)
                    curveTo(9.022f, 4.237f, 9.353f, 4.237f, 9.558f, 4.442f)
                    curveTo(9.763f, 4.647f, 9.763f, 4.978f, 9.558f, 5.183f)
                    lineTo(7.742f, 7.0f)
                    lineTo(9.558f, 8.817f)
                    curveTo(9.763f, 9.022f, 9.763f, 9.353f, 9.558f, 9.558f)
                    curveTo(9.353f, 9.763f, 9.022f, 9.763f, 8.817f, 9.558f)
                    lineTo(7.0f, 7.742f)
                    lineTo(5.183f, 9.558f)
                    curveTo(4.978f, 9.763f, 4.647f, 9.763f, 4.442f, 9.558f)
                    curveTo(4.237f, 9.353f, 4.237f, 9.022f, 4.442f, 8.817f)
                    lineTo(6.258f, 7.0f)
                    lineTo(4.442f, 5.183f)
                    curveTo(4.237f, 4.978f, 4.237f, 4.647f, 4.442f, 4.442f)
                    curveTo(4.647f, 4.237f, 4.978f, 4.237f, 5.183f, 4.442f)
                    lineTo(7.0f, 6.258f)
                    lineTo(8.817f, 4.442f)
                    close()
                }
            }
        }
        .build()
        return _CloseWhite!!
    }

private var _CloseWhite: ImageVector? = null
