/*
 * Sets both the merged text style and the content colour for a subtree in one provider call.
 */
package com.yy.myuko.core.ui.foundation.provider

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle

/**
 * 为 [content] 合并文字样式并设置内容色；[color] 未指定时取样式自身的颜色，再没有则保持当前内容色。
 */
@Composable
fun ProvideTextStyleContentColor(
    textStyle: TextStyle,
    color: Color = Color.Unspecified,
    content: @Composable () -> Unit,
) {
    // Precedence is the explicit colour, then the style's own colour, then the inherited one. With
    // both unspecified, children keep the surrounding content colour.
    val contentColor = color.takeOrElse { textStyle.color.takeOrElse { LocalContentColor.current } }
    CompositionLocalProvider(
        LocalTextStyle provides LocalTextStyle.current.merge(textStyle),
        LocalContentColor provides contentColor,
        content = content,
    )
}
