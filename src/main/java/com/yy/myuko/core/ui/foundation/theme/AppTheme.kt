/*
 * Holds the theme values in static composition locals and exposes them through the MyukoTheme
 * object. The MyukoTheme composable overrides only the colour scheme, plus the default content
 * colour and text style derived from it. OnDarkSurface reuses that path with the dark palette.
 */
package com.yy.myuko.core.ui.foundation.theme

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.yy.myuko.core.ui.foundation.animate.MyukoMotionScheme

/**
 * This is the only local this file ever provides. The other four are private and never provided,
 * so their readers always get these factory defaults.
 */
private val LocalColorScheme = staticCompositionLocalOf { lightColorScheme() }
private val LocalTypography = staticCompositionLocalOf { Typography() }
private val LocalShapes = staticCompositionLocalOf { MyukoShapes() }
private val LocalPaddings = staticCompositionLocalOf { Paddings() }
private val LocalMotionScheme = staticCompositionLocalOf { MyukoMotionScheme.Default }

/** 读取当前主题的各项设定。 */
object MyukoTheme {
    val colorScheme: MyukoColorScheme
        @Composable @ReadOnlyComposable get() = LocalColorScheme.current

    val typography: Typography
        @Composable @ReadOnlyComposable get() = LocalTypography.current

    val shapes: MyukoShapes
        @Composable @ReadOnlyComposable get() = LocalShapes.current

    val paddings: Paddings
        @Composable @ReadOnlyComposable get() = LocalPaddings.current

    val motionScheme: MyukoMotionScheme
        @Composable @ReadOnlyComposable get() = LocalMotionScheme.current

    /** 可用状态图标的颜色。 */
    @Composable
    @ReadOnlyComposable
    fun enabledIconColor(): Color = colorScheme.textAndIconColorPrimary
}

/**
 * 以 [colorScheme] 为色板提供主题；内容的默认文字颜色和样式随之改变。
 */
@Composable
fun MyukoTheme(
    colorScheme: MyukoColorScheme = MyukoTheme.colorScheme,
    content: @Composable () -> Unit,
) {
    // LocalTextStyle is replaced with bodyMedium, not merged, so any style set by an outer
    // provider is reset here.
    CompositionLocalProvider(
        LocalColorScheme provides colorScheme,
        LocalContentColor provides colorScheme.textAndIconColorPrimary,
        LocalTextStyle provides MyukoTheme.typography.bodyMedium,
        content = content,
    )
}

/** 其中的内容总用深色色板，如全屏播放器。 */
@Composable
fun OnDarkSurface(content: @Composable () -> Unit) {
    // darkColorScheme() without a skin carries the default brand colour. A skinned brand colour
    // from an outer theme therefore does not reach this content.
    MyukoTheme(colorScheme = darkColorScheme(), content = content)
}
