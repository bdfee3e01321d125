/*
 * Holds composable lambdas created once inside an object, so every caller reuses the same instance
 * instead of building a new lambda each time. The lambdas are a title for the skin grid and two
 * small apply labels. All three draw a fixed string with SingleText and take their padding, text
 * style and color from MyukoTheme.
 */
package com.yy.myuko.shared.presentation.screen.skinstore

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.widget.SingleText

internal object ComposableSingletons {
    /**
     * 皮肤网格顶部的「所有皮肤」标题
     */
    val allSkinsTitle: @Composable LazyGridItemScope.() -> Unit = {
        SingleText(
            "所有皮肤",
            modifier = Modifier.padding(
                vertical = MyukoTheme.paddings.medium
            ),
            style = MyukoTheme.typography.bodyMedium,
            color = MyukoTheme.colorScheme.textAndIconColorAverage,
        )
    }

    /**
     * Takes no receiver, unlike the grid title, so it fits any plain composable slot.
     */
    val applyLabel: @Composable () -> Unit = {
        SingleText(
            "应用",
            style = MyukoTheme.typography.bodySmall,
            color = MyukoTheme.colorScheme.textAndIconColorAnti,
            fontWeight = FontWeight.Medium
        )
    }

    /**
     * Draws the same text, style, color and weight as applyLabel.
     */
    val applyLabelAlt: @Composable () -> Unit = {
        SingleText(
            "应用",
            style = MyukoTheme.typography.bodySmall,
            color = MyukoTheme.colorScheme.textAndIconColorAnti,
            fontWeight = FontWeight.Medium
        )
    }
}
