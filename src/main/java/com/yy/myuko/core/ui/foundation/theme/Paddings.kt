/*
 * Supplies the spacing scale. PaddingDefaults holds the base values and Paddings uses them as
 * constructor defaults, so an instance can override single steps while keeping the rest.
 */
package com.yy.myuko.core.ui.foundation.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** 间距的默认值，由小到大。 */
object PaddingDefaults {
    /**
     * The scale rises in 2 dp steps from 2 to 20 dp, then in 4 dp steps up to 32 dp. The step
     * names carry no numbers, so look the values up here rather than inferring them.
     */
    val extraSmall: Dp = 2.dp
    val small: Dp = 4.dp
    val mediumSmall: Dp = 6.dp
    val medium: Dp = 8.dp
    val mediumLarge: Dp = 10.dp
    val large: Dp = 12.dp
    val extraLarge: Dp = 14.dp
    val huge: Dp = 16.dp
    val giant: Dp = 18.dp
    val massive: Dp = 20.dp
    val extraMassive: Dp = 24.dp
    val colossal: Dp = 28.dp
    val extraColossal: Dp = 32.dp
}

/** 应用的间距，经 MyukoTheme.paddings 读取。 */
@Immutable
class Paddings(
    val extraSmall: Dp = PaddingDefaults.extraSmall,
    val small: Dp = PaddingDefaults.small,
    val mediumSmall: Dp = PaddingDefaults.mediumSmall,
    val medium: Dp = PaddingDefaults.medium,
    val mediumLarge: Dp = PaddingDefaults.mediumLarge,
    val large: Dp = PaddingDefaults.large,
    val extraLarge: Dp = PaddingDefaults.extraLarge,
    val huge: Dp = PaddingDefaults.huge,
    val giant: Dp = PaddingDefaults.giant,
    val massive: Dp = PaddingDefaults.massive,
    val extraMassive: Dp = PaddingDefaults.extraMassive,
    val colossal: Dp = PaddingDefaults.colossal,
    val extraColossal: Dp = PaddingDefaults.extraColossal,
)
