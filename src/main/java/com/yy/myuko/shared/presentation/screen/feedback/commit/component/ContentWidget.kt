/*
 * Renders a labelled multi-line feedback input: a heading made of the label plus an error-coloured
 * asterisk, a gap, then the shared InputTextField bound to the caller's TextFieldState. The caller
 * creates and owns that state and reads the typed text back from it, because this composable keeps
 * no state of its own.
 */
package com.yy.myuko.shared.presentation.screen.feedback.commit.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.widget.InputTextField

/**
 * The minLines value, 6 by default, and the fixed 240.dp minHeight both act only as lower bounds
 * on the field's size, so neither of them caps how much text can be entered.
 */
@Composable
internal fun FeedbackTextField(
    state: TextFieldState,
    label: String,
    placeholder: String,
    modifier: Modifier = Modifier,
    minLines: Int = 6,
) {
    // The caller's modifier sizes and places the whole group, while each child builds its own
    // Modifier.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // The label's position comes from the Column's Start alignment; TextAlign.Center only
        // arranges lines within the Text's own width, which matters when a long label wraps.
        Text(
            text = buildAnnotatedString {
                // The label is appended before the marker, so the asterisk always trails it; an
                // empty label renders just "*".
                append(label)
                // Required-field marker
                withStyle(
                    style = SpanStyle(
                        color = MyukoTheme.colorScheme.errorColor,
                        fontWeight = FontWeight.Medium
                    )
                ) {
                    // This span overrides the error colour and uses Medium weight for the asterisk
                    // only, while the rest of the text stays SemiBold.
                    append("*")
                }
            },
            color = MyukoTheme.colorScheme.textAndIconColorPrimary,
            fontSize = MyukoTheme.typography.titleMedium.fontSize,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )

        // The large theme padding used here also serves as the field's inner contentPadding, so
        // spacing stays consistent.
        Spacer(modifier = Modifier.height(MyukoTheme.paddings.large))

        // minLines sets the field's minimum height; text past that count is not cut off by any
        // line limit.
        InputTextField(
            state = state,
            modifier = Modifier.fillMaxWidth(),
            placeholder = placeholder,
            minHeight = 240.dp,
            shape = MyukoTheme.shapes.mediumSmall,
            lineLimits = TextFieldLineLimits.MultiLine(
                minHeightInLines = minLines
            ),
            contentAlignment = Alignment.TopStart,
            placeholderTextStyle = MyukoTheme.typography.bodyMedium.copy(
                color = MyukoTheme.colorScheme.textAndIconColorDisabled
            ),
            contentPadding = PaddingValues(MyukoTheme.paddings.large),
            focusedBorder = PaddingValues(
                horizontal = 0.dp,
                vertical = 0.dp
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            )
        )

        // This weighted spacer absorbs any leftover height, so the label and field stay at the
        // top. Weight needs ColumnScope, so the spacer must stay inside this Column.
        Spacer(modifier = Modifier.weight(1F))
    }
}
