/*
 * Provides the app's buttons as plain Rows and Boxes built from modifier chains: a filled button
 * with enabled and loading states, a bordered button, a small filled button, and text forms of the
 * first two with fixed colour and type. Each chain clips before drawing and clicking, so fill,
 * border and ripple follow the shape. Padding comes last, so the padded area is clickable as well.
 */
package com.yy.myuko.shared.presentation.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme

/**
 * The app's filled button. A disabled button ignores clicks and is drawn at half opacity; while
 * loading it ignores clicks too and shows a small spinner before its content. A null background
 * falls back to the disabled fill.
 */
@Composable
fun UniversalButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    cornerShape: Shape = MyukoTheme.shapes.full,
    background: Brush? = SolidColor(MyukoTheme.colorScheme.brandColor),
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // enabled and loading are independent. With enabled = true and loading = true, the button
    // keeps full opacity but ignores clicks, while enabled = false halves the alpha whatever
    // loading is. A null background is replaced by the secondary container colour.
    Row(
        modifier = modifier
            .clip(cornerShape)
            .background(background ?: SolidColor(MyukoTheme.colorScheme.bgColorSecondaryContainer))
            .alpha(if (enabled) 1f else 0.5f)
            .clickable(enabled = enabled && !loading, onClick = onClick)
            .padding(horizontal = MyukoTheme.paddings.large, vertical = MyukoTheme.paddings.medium),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (loading) {
            // The spinner box is 14 dp, and its 4 dp end padding lies inside that size, leaving
            // the gap before the content.
            CircularProgressIndicator(
                modifier = Modifier.size(14.dp).padding(end = 4.dp),
                color = MyukoTheme.colorScheme.textAndIconColorAnti,
                strokeWidth = 2.dp,
            )
        }
        content()
    }
}

/** The text form of [UniversalButton]. */
@Composable
fun UniversalButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Uses every default of the full form, so it is always enabled, never loading and filled with
    // the brand colour.
    UniversalButton(modifier = modifier, onClick = onClick) {
        Text(text = text, color = MyukoTheme.colorScheme.textAndIconColorAnti, style = MyukoTheme.typography.bodyLarge)
    }
}

/** A bordered button without fill. */
@Composable
fun OutLineButton(
    shape: Shape,
    contentPadding: PaddingValues,
    border: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // There is no enabled flag, so every tap calls onClick. The border uses the same shape as the
    // clip, so the stroke follows the rounded edge.
    Row(
        modifier = modifier
            .clip(shape)
            .border(BorderStroke(1.dp, border), shape)
            .clickable(onClick = onClick)
            .padding(contentPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/** The text form of [OutLineButton], in the brand colour and the full rounded shape. */
@Composable
fun OutLineTextButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Uses the same large horizontal and medium vertical padding and the same bodyLarge text as
    // the filled text button.
    OutLineButton(
        shape = MyukoTheme.shapes.full,
        contentPadding = PaddingValues(horizontal = MyukoTheme.paddings.large, vertical = MyukoTheme.paddings.medium),
        border = MyukoTheme.colorScheme.brandColor,
        onClick = onClick,
        modifier = modifier,
    ) {
        Text(text = text, color = MyukoTheme.colorScheme.brandColor, style = MyukoTheme.typography.bodyLarge)
    }
}

/** A compact filled button in the brand container colour. */
@Composable
fun SmallButton(
    shape: Shape,
    contentPadding: PaddingValues,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Takes no modifier, so callers can size it only through contentPadding and content. The
    // content is centred in the box.
    Box(
        modifier = Modifier
            .clip(shape)
            .background(MyukoTheme.colorScheme.brandColorContainer)
            .clickable(onClick = onClick)
            .padding(contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
