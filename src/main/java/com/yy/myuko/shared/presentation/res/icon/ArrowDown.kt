/*
 * Lazily builds and caches the ArrowDown icon, a 16 by 16 ImageVector with one chevron-shaped path
 * filled at 66 percent alpha.
 */
package com.yy.myuko.shared.presentation.res.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val AppIcons.ArrowDown: ImageVector
	get() {
		// A non-null cache skips the builder and returns the stored vector.
		if (_ArrowDown != null) {
			return _ArrowDown!!
		}
		_ArrowDown = ImageVector.Builder(
            name = "ArrowDown",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
			// NonZero fill is enough here because the single closed outline has no holes.
			path(
                fill = SolidColor(Color(0xFF1A1A1A)),
                fillAlpha = 0.66f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
				// The outline runs from the upper right corner down to a rounded tip near (8, 12)
				// and out to the upper left. It then returns through the inner vertex at (8,
				// 10.51), which sets the arm thickness.
				moveTo(14.505f, 4.005f)
				curveTo(14.7784f, 3.7316f, 15.2219f, 3.7316f, 15.4953f, 4.005f)
				curveTo(15.7685f, 4.2784f, 15.7686f, 4.7219f, 15.4953f, 4.9952f)
				lineTo(8.4953f, 11.9953f)
				curveTo(8.2219f, 12.2686f, 7.7784f, 12.2685f, 7.505f, 11.9953f)
				lineTo(0.505f, 4.9953f)
				curveTo(0.2316f, 4.7219f, 0.2316f, 4.2784f, 0.505f, 4.005f)
				curveTo(0.7784f, 3.7316f, 1.2219f, 3.7316f, 1.4953f, 4.005f)
				lineTo(8.0001f, 10.5099f)
				lineTo(14.505f, 4.005f)
				close()
			}
		}.build()
		return _ArrowDown!!
	}

/**
 * Private cache that stays null until the getter first builds the icon.
 */
private var _ArrowDown: ImageVector? = null
