package com.yy.myuko.business.skins.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.yy.myuko.business.skins.api.SkinsManager
import com.yy.myuko.business.skins.cache.SkinsImageLoaderFactory
import com.yy.myuko.business.skins.data.local.DefaultSkinSource
import com.yy.myuko.business.skins.data.models.SkinsConfig
import com.yy.myuko.core.ui.foundation.theme.ActualDarkMode
import com.yy.myuko.core.ui.foundation.theme.DarkMode
import com.yy.myuko.core.ui.foundation.theme.SkinColorScheme

/**
 * 皮肤主题：恢复上次应用的皮肤，并向 [content] 提供皮肤配色与 [darkMode]。
 *
 * A skin applies only while the theme is in the mode it was made for (a "dark" skin in dark mode,
 * any other in light mode); otherwise [LocalSkinsConfig] is null and the colour scheme passed to
 * [content] is null, so the plain theme shows.
 */
@Composable
fun SkinsTheme(
    darkMode: DarkMode,
    skinsManager: SkinsManager,
    skinsImageLoaderFactory: SkinsImageLoaderFactory,
    defaultSkinSource: DefaultSkinSource,
    content: @Composable (SkinColorScheme?, DarkMode) -> Unit,
) {
    LaunchedEffect(skinsManager) {
        val remembered = defaultSkinSource.selectedSkinsId
        if (remembered != null && skinsManager.currentSkins.value == null) skinsManager.switchSkins(remembered)
    }
    val skins by skinsManager.currentSkins.collectAsState()
    val isDark = darkMode.toActualDarkMode() == ActualDarkMode.Dark
    val applied = skins?.takeIf { (it.supportedDarkMode == "dark") == isDark }
    val colorScheme = remember(applied) { applied?.skinColorScheme() }
    CompositionLocalProvider(
        LocalSkinsConfig provides applied,
        LocalSkinsImageLoader provides skinsImageLoaderFactory.imageLoader,
    ) {
        content(colorScheme, darkMode)
    }
}

private fun SkinsConfig.skinColorScheme(): SkinColorScheme? =
    primaryColor?.let { SkinColorScheme(Color(android.graphics.Color.parseColor(it))) }
