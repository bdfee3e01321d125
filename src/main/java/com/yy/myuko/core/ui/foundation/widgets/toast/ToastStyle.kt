/*
 * Holds a toast's look (background and text colours, text style, shape and padding) as an
 * immutable value compared field by field, so two separately built styles with equal properties
 * count as equal.
 */
package com.yy.myuko.core.ui.foundation.widgets.toast

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

@Immutable
class ToastStyle(
    val containerColor: Color,
    val contentTextStyle: TextStyle,
    val contentColor: Color,
    val shape: Shape,
    val padding: Dp
) {
    /**
     * Returns true only when all five properties match; whether two shapes match depends on the
     * Shape implementation's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToastStyle) return false
        if (containerColor != other.containerColor) return false
        if (contentTextStyle != other.contentTextStyle) return false
        if (contentColor != other.contentColor) return false
        if (shape != other.shape) return false
        if (padding != other.padding) return false
        return true
    }

    /**
     * Combines the same five fields in the same order as equals, using the usual multiply-by-31
     * scheme, so equal styles always hash alike.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + contentTextStyle.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + padding.hashCode()
        return result
    }

    override fun toString(): String =
        "ToastStyle(containerColor=$containerColor, contentTextStyle=$contentTextStyle, " +
            "contentColor=$contentColor, shape=$shape, padding=$padding)"
}
