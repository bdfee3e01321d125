/*
 * Thin wrappers over Material Text. SingleText forwards each argument unchanged and only fixes the
 * defaults. DateGroupHeader builds on it with a full-width band in the page colour and secondary
 * text colour.
 */
package com.yy.myuko.shared.presentation.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme

/**
 * One line of text by default: longer text is cut with an ellipsis unless the caller passes its own
 * maxLines or overflow.
 */
@Composable
fun SingleText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    fontWeight: FontWeight? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) {
    // Text merges style with the explicit arguments. A set fontWeight, letterSpacing or textAlign
    // overrides the style, while null or Unspecified keeps the style's value.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        letterSpacing = letterSpacing,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow,
        style = style,
    )
}

/** The sticky date heading of a list grouped by day. */
@Composable
fun DateGroupHeader(title: String) {
    // The background comes before the padding in the chain, so the page colour also covers the
    // padded area around the text.
    SingleText(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .background(MyukoTheme.colorScheme.bgColorPage)
            .padding(horizontal = MyukoTheme.paddings.large, vertical = MyukoTheme.paddings.medium),
        color = MyukoTheme.colorScheme.textAndIconColorSecondary,
        style = MyukoTheme.typography.bodyMedium,
    )
}
