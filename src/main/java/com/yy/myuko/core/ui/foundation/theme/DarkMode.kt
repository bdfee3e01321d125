/*
 * Models the user's dark-mode choice and resolves it to a concrete light or dark mode at
 * composition time. The choice itself is shared through a writable composition local.
 */
package com.yy.myuko.core.ui.foundation.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf

/** 用户选择的深色模式。 */
enum class DarkMode {
    Light,
    Dark,

    /** 跟随系统。 */
    System;

    /** 解析出实际使用的模式；System 取系统当前设置。 */
    @Composable
    fun toActualDarkMode(): ActualDarkMode = when (this) {
        Light -> ActualDarkMode.Light
        Dark -> ActualDarkMode.Dark
        // isSystemInDarkTheme reads the current configuration, so a System choice follows system
        // changes on recomposition.
        System -> if (isSystemInDarkTheme()) ActualDarkMode.Dark else ActualDarkMode.Light
    }
}

/** 实际使用的模式，只有浅色与深色。 */
enum class ActualDarkMode {
    Light,
    Dark,
}

/** 当前深色模式的可写状态；设置页写入，主题读取。未提供时跟随系统。 */
val LocalDarkMode: ProvidableCompositionLocal<MutableState<DarkMode>> =
    compositionLocalOf { mutableStateOf(DarkMode.System) }
