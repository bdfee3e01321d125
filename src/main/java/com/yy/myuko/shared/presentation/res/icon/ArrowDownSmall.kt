/*
 * Lazily builds and caches the ArrowDownSmall icon, a 16 by 16 ImageVector with one chevron path
 * filled at 46 percent alpha.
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

val AppIcons.ArrowDownSmall: ImageVector
	get() {
		// A non-null cache skips the builder and returns the stored vector.
		if (_ArrowDownSmall != null) {
			return _ArrowDownSmall!!
		}
		_ArrowDownSmall = ImageVector.Builder(
            name = "ArrowDownSmall",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
			// NonZero fill is enough here because the single closed outline has no holes.
			path(
                fill = SolidColor(Color(0xFF1A1A1A)),
                fillAlpha = 0.46f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
				// The outline spans only x 3.34 to 12.66, narrower than ArrowDown. It dips to a
				// rounded tip near (8, 10.6) and returns through the inner vertex at (8, 9.152).
				moveTo(3.576f, 6.424f)
				curveTo(3.342f, 6.19f, 3.342f, 5.811f, 3.576f, 5.576f)
				curveTo(3.81f, 5.342f, 4.189f, 5.342f, 4.424f, 5.576f)
				lineTo(8f, 9.152f)
				lineTo(11.576f, 5.576f)
				curveTo(11.811f, 5.342f, 12.189f, 5.342f, 12.424f, 5.576f)
				curveTo(12.658f, 5.811f, 12.658f, 6.19f, 12.424f, 6.424f)
				lineTo(8.424f, 10.424f)
				curveTo(8.189f, 10.658f, 7.81f, 10.658f, 7.576f, 10.424f)
				lineTo(3.576f, 6.424f)
				close()
			}
		}.build()
		return _ArrowDownSmall!!
	}

/**
 * Private cache that stays null until the getter first builds the icon.
 */
private var _ArrowDownSmall: ImageVector? = null
