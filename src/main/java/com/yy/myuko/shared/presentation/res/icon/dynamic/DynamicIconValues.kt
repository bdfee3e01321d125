/*
 * Wraps vector icons from the AppIcons builders as composables that take optional colors. Each one
 * swaps an explicit null color for a MyukoTheme color, caches the built vector with remember keyed
 * on the resolved colors, and draws it through Material3 Icon without a tint. The defaults are
 * Color.Unspecified, not null, so the theme fallback applies only when a caller passes null.
 */
package com.yy.myuko.shared.presentation.res.icon.dynamic

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.PlayDanmakuOpened
import com.yy.myuko.shared.presentation.res.icon.VipRedeem1
import com.yy.myuko.shared.presentation.res.icon.dynamic.bangdan.BangdanBlock
import com.yy.myuko.shared.presentation.res.icon.dynamic.vip.VipGradientIcon

@Composable
fun BangdanBlockIcon(
    mainColor: Color? = Color.Unspecified,
    subColor: Color? = Color.Unspecified,
    additionalColor: Color? = Color.Unspecified
) {
    // Reading the theme outside remember means a theme change alters the remember key and rebuilds
    // the vector whenever mainColor is null.
    val resolvedMainColor = mainColor ?: MyukoTheme.colorScheme.iconColorMainInverse
    val resolvedSubColor = subColor ?: MyukoTheme.colorScheme.textAndIconColorPrimary

    // The vector is rebuilt only when a resolved color changes, so passing the same two colors on
    // every recomposition reuses one instance.
    val icon = remember (resolvedMainColor, resolvedSubColor) {
        AppIcons.BangdanBlock(
            resolvedMainColor,
            resolvedSubColor,
        )
    }
    // A Color.Unspecified tint makes Icon draw without a color filter, so the colors built into
    // the vector show.
    Icon(icon, contentDescription = "BangdanBlockIcon", tint = Color.Unspecified)
}

@Composable
fun PlayDanmakuOpenedIcon(
    mainColor: Color? = Color.Unspecified
) {
    val resolvedMainColor = mainColor ?: MyukoTheme.colorScheme.iconColorMainInverse

    val icon = remember (resolvedMainColor,) {
        AppIcons.PlayDanmakuOpened(
            resolvedMainColor,
        )
    }
    Icon(icon, contentDescription  = "PlayDanmakuOpenedIcon", tint = Color.Unspecified)
}

@Composable
fun VipIcon(
    mainColor: Color? = Color.Unspecified,
    subColor: Color? = Color.Unspecified,
    additionalColor: Color? = Color.Unspecified
) {
    val resolvedMainColor = mainColor ?: MyukoTheme.colorScheme.iconColorMainInverse
    val resolvedSubColor = subColor ?: MyukoTheme.colorScheme.textAndIconColorPrimary

    val icon = remember (resolvedMainColor, resolvedSubColor) {
        AppIcons.VipGradientIcon(
            resolvedMainColor,
            resolvedSubColor,
        )
    }
    Icon(icon, contentDescription  = "VipIcon", tint = Color.Unspecified)
}

@Composable
fun VipRedeem1Icon(
    mainColor: Color? = Color.Unspecified,
    subColor: Color? = Color.Unspecified,
    additionalColor: Color? = Color.Unspecified
) {
    val resolvedMainColor = mainColor ?: MyukoTheme.colorScheme.iconColorMainInverse
    // Unlike BangdanBlockIcon and VipIcon, the sub color here falls back to the page background
    // color.
    val resolvedSubColor = subColor ?: MyukoTheme.colorScheme.bgColorPage

    val icon = remember (resolvedMainColor, resolvedSubColor) {
        AppIcons.VipRedeem1(
            resolvedMainColor,
            resolvedSubColor,
        )
    }
    // requiredSize fixes the icon at 88 by 99 dp even when the parent's constraints are smaller or
    // larger.
    Icon(icon, contentDescription  = "VipRedeem1Icon", modifier = Modifier.requiredSize(88.dp, 99f.dp), tint = Color.Unspecified)
}
