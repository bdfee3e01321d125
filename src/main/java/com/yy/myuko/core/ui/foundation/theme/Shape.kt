/*
 * Defines the corner-radius scale and an extension that squares off chosen corners of any
 * corner-based shape while keeping the sizes of the others.
 */
package com.yy.myuko.core.ui.foundation.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.dp

/** 应用的圆角，经 MyukoTheme.shapes 读取。 */
@Immutable
class MyukoShapes(
    val extraSmall: CornerBasedShape = RoundedCornerShape(2.dp),
    val small: CornerBasedShape = RoundedCornerShape(4.dp),
    val smallMedium: CornerBasedShape = RoundedCornerShape(6.dp),
    val mediumSmall: CornerBasedShape = RoundedCornerShape(8.dp),
    val medium: CornerBasedShape = RoundedCornerShape(12.dp),
    val large: CornerBasedShape = RoundedCornerShape(16.dp),
    val huge: CornerBasedShape = RoundedCornerShape(24.dp),
    val full: CornerBasedShape = RoundedCornerShape(50),
)

/**
 * 只保留指定的角（左上、右上、左下、右下），其余角变为直角。
 */
fun CornerBasedShape.enable(
    topLeft: Boolean = false,
    topRight: Boolean = false,
    bl: Boolean = false,
    br: Boolean = false,
): CornerBasedShape {
    /**
     * Example: RoundedCornerShape(12.dp).enable(topLeft = true, topRight = true) keeps 12 dp on
     * top and squares the bottom. With no arguments, every corner is square. topLeft and topRight
     * map to topStart and topEnd, which swap sides in right-to-left layouts.
     */
    val none = CornerSize(0)
    return copy(
        topStart = if (topLeft) topStart else none,
        topEnd = if (topRight) topEnd else none,
        bottomStart = if (bl) bottomStart else none,
        bottomEnd = if (br) bottomEnd else none,
    )
}
