/*
 * Maps a StatusState to a placeholder. StatusPlaceholder switches on the state and hands an icon,
 * a title and a trailing slot to EmptyPlaceholder, which stacks them in a centred column. Empty
 * states bring their own icon, message and optional EmptyHint, drawn as a two-text row or an
 * outlined button. Error states use the warning icon and a retry button wired to onRetry.
 * LoadingIndicatorRow stands apart and draws the paging spinner.
 */
package com.yy.myuko.shared.presentation.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.Warning

/** What a list or page shows in place of its content. */
sealed interface StatusState {
    /**
     * With a null hint only the icon and message are drawn; a hint fills the slot under them.
     */
    data class Empty(val icon: ImageVector, val message: String, val hint: EmptyHint? = null) : StatusState

    /** A null message shows the default error text. */
    data class Error(val onRetry: () -> Unit, val message: String? = null) : StatusState
}

/** The action under an empty placeholder: a text with a link, or a button. */
sealed interface EmptyHint {
    /**
     * Drawn as two texts in one row, and only actionText reacts to taps.
     */
    data class Link(val text: String, val actionText: String, val onAction: () -> Unit) : EmptyHint
    data class Button(val text: String, val onClick: () -> Unit) : EmptyHint
}

@Composable
fun StatusPlaceholder(state: StatusState, modifier: Modifier = Modifier) {
    // The interface is sealed, so this when is exhaustive: a new StatusState subtype will not
    // compile until it gets a branch here.
    when (state) {
        is StatusState.Empty -> EmptyPlaceholder(icon = state.icon, title = state.message, modifier = modifier) {
            when (val hint = state.hint) {
                is EmptyHint.Link -> Row {
                    Text(hint.text, style = MyukoTheme.typography.bodyMedium, color = MyukoTheme.colorScheme.textAndIconColorSecondary)
                    Text(
                        hint.actionText,
                        modifier = Modifier.clickable(onClick = hint.onAction),
                        style = MyukoTheme.typography.bodyMedium,
                        color = MyukoTheme.colorScheme.textAndIconColorBrand,
                    )
                }
                is EmptyHint.Button -> OutLineTextButton(text = hint.text, onClick = hint.onClick)
                // No hint leaves the slot empty, so the column ends at the message.
                null -> Unit
            }
        }
        is StatusState.Error -> EmptyPlaceholder(
            icon = AppIcons.Warning,
            title = state.message ?: "加载失败，请稍后重试",
            modifier = modifier,
        ) {
            // The button only calls onRetry and does not change the state, so the caller must
            // replace the Error state itself.
            OutLineTextButton(text = "重试", onClick = state.onRetry)
        }
    }
}

/** An icon over a line of text, centred, with optional content (a hint or a button) below. */
@Composable
fun EmptyPlaceholder(
    icon: ImageVector,
    title: String,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Tint Unspecified keeps the vector's own colours instead of LocalContentColor. The 120 dp
        // size is chained after iconModifier, so a size set in iconModifier takes precedence.
        Icon(icon, contentDescription = null, modifier = iconModifier.size(120.dp), tint = Color.Unspecified)
        Text(title, style = MyukoTheme.typography.bodyMedium, color = MyukoTheme.colorScheme.textAndIconColorSecondary)
        content()
    }
}

/** The spinner row at the end of a list while its next page loads. */
@Composable
fun LoadingIndicatorRow(modifier: Modifier = Modifier) {
    // fillMaxWidth with centred arrangement keeps the 20 dp spinner in the middle of the list
    // width, with large padding on every side.
    Row(modifier = modifier.fillMaxWidth().padding(MyukoTheme.paddings.large), horizontalArrangement = Arrangement.Center) {
        CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp, color = MyukoTheme.colorScheme.brandColor)
    }
}
