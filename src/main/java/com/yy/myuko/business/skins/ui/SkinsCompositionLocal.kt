package com.yy.myuko.business.skins.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import coil3.ImageLoader
import com.yy.myuko.business.skins.data.models.SkinsConfig

/** The skin that applies to the current theme, null when none does. */
val LocalSkinsConfig: ProvidableCompositionLocal<SkinsConfig?> = compositionLocalOf { null }

/** The loader for skin images; [SkinsTheme] provides it. */
val LocalSkinsImageLoader: ProvidableCompositionLocal<ImageLoader> =
    compositionLocalOf { error("LocalSkinsImageLoader is provided by SkinsTheme") }
