package com.yy.myuko.shared.presentation.widget.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme

/** How an [AppButton] looks: its height, shape and colours, read from the theme when composed. */
class AppButtonStyle(
    val height: Dp,
    val shape: @Composable () -> Shape,
    val container: @Composable () -> Color,
    val content: @Composable () -> Color,
)

/** The named button styles; each style is an extension value, so screens import only what they use. */
object AppButtonStyles

/** A 36 dp brand-filled button: the primary action. */
val AppButtonStyles.mediumFilled: AppButtonStyle
    get() = AppButtonStyle(
        36.dp,
        { MyukoTheme.shapes.full },
        { MyukoTheme.colorScheme.brandColor },
        { MyukoTheme.colorScheme.textAndIconColorAnti },
    )

/** A 36 dp button on the brand container colour: the secondary action beside a filled one. */
val AppButtonStyles.mediumSecondary: AppButtonStyle
    get() = AppButtonStyle(
        36.dp,
        { MyukoTheme.shapes.full },
        { MyukoTheme.colorScheme.brandColorContainer },
        { MyukoTheme.colorScheme.textAndIconColorBrand },
    )

@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    style: AppButtonStyle = AppButtonStyles.mediumFilled,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = modifier
            .height(style.height)
            .clip(style.shape())
            .background(style.container())
            .clickable(onClick = onClick)
            .padding(horizontal = MyukoTheme.paddings.large),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CompositionLocalProvider(LocalContentColor provides style.content()) { content() }
    }
}
