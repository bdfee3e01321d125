/*
 * Wraps BasicTextField with the app's fill, a border that depends on focus, and a placeholder.
 * Focus is read from an interaction source that this composable remembers and passes to the field,
 * so the border colour follows focus without the caller tracking it. The text lives in the
 * caller's TextFieldState, which also decides when the placeholder shows.
 */
package com.yy.myuko.shared.presentation.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme

/**
 * A filled text field with a placeholder shown while it is empty. While focused it gets a brand
 * border, inset from the field's edge by [focusedBorder].
 */
@Composable
fun InputTextField(
    state: TextFieldState,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    minHeight: Dp = Dp.Unspecified,
    shape: Shape = MyukoTheme.shapes.mediumSmall,
    lineLimits: TextFieldLineLimits = TextFieldLineLimits.SingleLine,
    contentAlignment: Alignment = Alignment.CenterStart,
    placeholderTextStyle: TextStyle = MyukoTheme.typography.bodyMedium,
    contentPadding: PaddingValues = PaddingValues(MyukoTheme.paddings.medium),
    focusedBorder: PaddingValues = PaddingValues(0.dp),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // Remembered so the same source survives recomposition. A new source on each pass would lose
    // the collected focus state.
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    // When unfocused, the border takes the fill colour and blends into the background, so only the
    // focused brand colour stands out.
    val borderColor = if (focused) MyukoTheme.colorScheme.brandColor else MyukoTheme.colorScheme.bgColorSecondaryContainer
    // The fill is drawn before padding(focusedBorder) and the border after it. With focusedBorder
    // = 2 dp, the fill covers the whole field and the border sits 2 dp inside its edge. heightIn
    // with the default Unspecified sets no minimum.
    BasicTextField(
        state = state,
        modifier = modifier
            .heightIn(min = minHeight)
            .background(MyukoTheme.colorScheme.bgColorSecondaryContainer, shape)
            .padding(focusedBorder)
            .border(1.dp, borderColor, shape),
        textStyle = MyukoTheme.typography.bodyMedium.copy(color = MyukoTheme.colorScheme.textAndIconColorPrimary),
        lineLimits = lineLimits,
        keyboardOptions = keyboardOptions,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(MyukoTheme.colorScheme.brandColor),
        decorator = { innerTextField ->
            Box(modifier = Modifier.padding(contentPadding), contentAlignment = contentAlignment) {
                // The placeholder shows only while the text is empty, so any typed character, even
                // a space, hides it. innerTextField comes after it, so typed text draws on top.
                if (state.text.isEmpty()) Text(placeholder, style = placeholderTextStyle)
                innerTextField()
            }
        },
    )
}
