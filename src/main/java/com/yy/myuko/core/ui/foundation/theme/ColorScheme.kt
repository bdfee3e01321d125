/*
 * Defines the app's semantic palette and builds its light and dark variants from fixed colour
 * values that share one brand colour. Skinned variants are made by rebuilding a palette with the
 * skin's brand colours swapped in. Colour constants hang off the empty companion object as
 * extensions. Palette instances are immutable, so changing any colour means building a new one.
 */
package com.yy.myuko.core.ui.foundation.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * 应用的语义色板，经 MyukoTheme.colorScheme 读取。
 */
@Immutable
class MyukoColorScheme(
    val brandColor: Color,
    val brandColorContainer: Color,
    val textAndIconColorBrand: Color,
    val textAndIconColorPrimary: Color,
    val textAndIconColorSecondary: Color,
    val textAndIconColorAverage: Color,
    val textAndIconColorDisabled: Color,
    /** 与主文字反色，用于品牌色等深底上的文字。 */
    val textAndIconColorAnti: Color,
    /** 与页面底色同色的文字和图标。 */
    val textAndIconColorBg: Color,
    val textAndIconColorToast: Color,
    val iconColorMainInverse: Color,
    val bgColorPage: Color,
    val bgColorSecondaryPage: Color,
    val bgColorContainer: Color,
    val bgColorSecondaryContainer: Color,
    val bgColorToast: Color,
    val bgColorMask: Color,
    val componentStroke: Color,
    val componentBorder: Color,
    val errorColor: Color,
    val warningColor: Color,
    val successColor: Color,
    val isDark: Boolean,
) {
    /** 同 [brandColor]。 */
    val brandPrimary: Color get() = brandColor

    /** 同 [textAndIconColorSecondary]。 */
    val secondaryTextColor: Color get() = textAndIconColorSecondary

    /**
     * Gives the extension colours below a receiver, so they are read as MyukoColorScheme.Black and
     * the like.
     */
    companion object
}

/**
 * 皮肤带来的配色：替换色板中的品牌色。
 */
@Immutable
data class SkinColorScheme(
    val brandColor: Color,
    val brandColorContainer: Color = brandColor.copy(alpha = 0.12f),
)

/**
 * Shared by both base palettes and the only place the default brand colour is set. Any skin
 * replaces it wholesale.
 */
private val BrandColor = Color(0xFFFF5C38)

/**
 * A getter, so each read builds a new Color. Color is an inline value class, so this costs no
 * allocation.
 */
val MyukoColorScheme.Companion.Black: Color get() = Color(0xFF000000)

/** 66% 不透明的黑。 */
val MyukoColorScheme.Companion.Black_a66: Color get() = Color(0xA8000000)

/**
 * The brand container here is the brand colour at 0.12 alpha, against 0.2 in the dark palette.
 * Each call returns a new instance.
 */
fun lightColorScheme(): MyukoColorScheme = MyukoColorScheme(
    brandColor = BrandColor,
    brandColorContainer = BrandColor.copy(alpha = 0.12f),
    textAndIconColorBrand = BrandColor,
    textAndIconColorPrimary = Color(0xFF1A1A1A),
    textAndIconColorSecondary = Color(0xFF666666),
    textAndIconColorAverage = Color(0xFF999999),
    textAndIconColorDisabled = Color(0xFFC2C2C2),
    textAndIconColorAnti = Color(0xFFFFFFFF),
    textAndIconColorBg = Color(0xFFFFFFFF),
    textAndIconColorToast = Color(0xFFFFFFFF),
    iconColorMainInverse = Color(0xFFFFFFFF),
    bgColorPage = Color(0xFFFFFFFF),
    bgColorSecondaryPage = Color(0xFFF5F5F5),
    bgColorContainer = Color(0xFFFFFFFF),
    bgColorSecondaryContainer = Color(0xFFF2F2F2),
    bgColorToast = Color(0xCC000000),
    bgColorMask = Color(0x80000000),
    componentStroke = Color(0xFFEEEEEE),
    componentBorder = Color(0xFFDDDDDD),
    errorColor = Color(0xFFE53935),
    warningColor = Color(0xFFFFA000),
    successColor = Color(0xFF2BA471),
    isDark = false,
)

/**
 * Uses the same brand colour as the light palette, with a container at 0.2 alpha. isDark is true,
 * which is the only Boolean that separates it from the light palette.
 */
fun darkColorScheme(): MyukoColorScheme = MyukoColorScheme(
    brandColor = BrandColor,
    brandColorContainer = BrandColor.copy(alpha = 0.2f),
    textAndIconColorBrand = BrandColor,
    textAndIconColorPrimary = Color(0xFFF2F2F2),
    textAndIconColorSecondary = Color(0xFFB3B3B3),
    textAndIconColorAverage = Color(0xFF8C8C8C),
    textAndIconColorDisabled = Color(0xFF5C5C5C),
    textAndIconColorAnti = Color(0xFF1A1A1A),
    textAndIconColorBg = Color(0xFF121212),
    textAndIconColorToast = Color(0xFF1A1A1A),
    iconColorMainInverse = Color(0xFF1A1A1A),
    bgColorPage = Color(0xFF121212),
    bgColorSecondaryPage = Color(0xFF1C1C1C),
    bgColorContainer = Color(0xFF242424),
    bgColorSecondaryContainer = Color(0xFF2E2E2E),
    bgColorToast = Color(0xE6F2F2F2),
    bgColorMask = Color(0x99000000),
    componentStroke = Color(0xFF2E2E2E),
    componentBorder = Color(0xFF3D3D3D),
    errorColor = Color(0xFFEF5350),
    warningColor = Color(0xFFFFB300),
    successColor = Color(0xFF3CC187),
    isDark = true,
)

/** 浅色色板，品牌色取自皮肤。 */
fun lightColorScheme(skin: SkinColorScheme): MyukoColorScheme = lightColorScheme().withSkin(skin)

/** 深色色板，品牌色取自皮肤。 */
fun darkColorScheme(skin: SkinColorScheme): MyukoColorScheme = darkColorScheme().withSkin(skin)

/**
 * Copies every field of the receiver except the three brand ones. brandColor and
 * textAndIconColorBrand both take skin.brandColor, and brandColorContainer takes the skin's
 * container. A SkinColorScheme(c) built with its default therefore yields a container of c at 0.12
 * alpha even on the dark base, which uses 0.2 without a skin. A field added to MyukoColorScheme
 * must also be passed here, since the constructor has no defaults.
 */
private fun MyukoColorScheme.withSkin(skin: SkinColorScheme) = MyukoColorScheme(
    brandColor = skin.brandColor,
    brandColorContainer = skin.brandColorContainer,
    textAndIconColorBrand = skin.brandColor,
    textAndIconColorPrimary = textAndIconColorPrimary,
    textAndIconColorSecondary = textAndIconColorSecondary,
    textAndIconColorAverage = textAndIconColorAverage,
    textAndIconColorDisabled = textAndIconColorDisabled,
    textAndIconColorAnti = textAndIconColorAnti,
    textAndIconColorBg = textAndIconColorBg,
    textAndIconColorToast = textAndIconColorToast,
    iconColorMainInverse = iconColorMainInverse,
    bgColorPage = bgColorPage,
    bgColorSecondaryPage = bgColorSecondaryPage,
    bgColorContainer = bgColorContainer,
    bgColorSecondaryContainer = bgColorSecondaryContainer,
    bgColorToast = bgColorToast,
    bgColorMask = bgColorMask,
    componentStroke = componentStroke,
    componentBorder = componentBorder,
    errorColor = errorColor,
    warningColor = warningColor,
    successColor = successColor,
    isDark = isDark,
)
