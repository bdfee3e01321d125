/*
 * Provides the comment text field with its placement mode and send button. The field keeps its own
 * draft text and tracks focus, so the parent supplies only a hint name, a focus counter and
 * callbacks. Sending trims and hands off the text, and losing focus calls onDismiss. FullScreen
 * mode also shows an expand toggle and takes focus when entered.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme

/** 输入框的呈现方式：页内底栏，或全屏播放时浮在画面上。 */
enum class CommentInputMode {
    Inline,
    FullScreen,
}

/**
 * 评论输入栏：有 [replyToUserName] 时提示回复对象；发送非空文字后清空。[focusRequestCount] 每变一次(大于 0)
 * 就把焦点拉到输入框；失去焦点时回调 [onDismiss]。FullScreen 模式下 [isExpanded] 放大输入区。
 */
@Composable
fun CommentInputComponent(
    mode: CommentInputMode,
    replyToUserName: String?,
    onSend: (String) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    focusRequestCount: Long = 0L,
    isExpanded: Boolean = false,
    onExpandedChange: (Boolean) -> Unit = {},
) {
    // The draft is saved across recreation, while the focus flag is plain remembered state.
    var text by rememberSaveable { mutableStateOf("") }
    var focused by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    // Keyed on the counter, so each new positive value requests focus again: 0 to 1 focuses, 1 to
    // 2 focuses once more, and 0 never does.
    LaunchedEffect(focusRequestCount) {
        if (focusRequestCount > 0) focusRequester.requestFocus()
    }
    // Also runs on first composition, so a bar created in FullScreen takes focus at once.
    LaunchedEffect(mode) {
        if (mode == CommentInputMode.FullScreen) focusRequester.requestFocus()
    }
    // A null or blank name falls back to the generic hint.
    val hint = replyToUserName?.takeIf { it.isNotBlank() }?.let { "回复 @$it" } ?: "发一条友善的评论吧"
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MyukoTheme.colorScheme.bgColorContainer)
            .padding(horizontal = MyukoTheme.paddings.huge, vertical = MyukoTheme.paddings.medium),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.medium),
    ) {
        BasicTextField(
            value = text,
            onValueChange = { text = it },
            textStyle = TextStyle(color = MyukoTheme.colorScheme.textAndIconColorPrimary, fontSize = MyukoTheme.typography.bodyMedium.fontSize),
            modifier = Modifier
                .weight(1f)
                .heightIn(min = if (mode == CommentInputMode.FullScreen && isExpanded) 120.dp else 36.dp)
                .background(MyukoTheme.colorScheme.bgColorSecondaryContainer, RoundedCornerShape(18.dp))
                .padding(horizontal = MyukoTheme.paddings.large, vertical = MyukoTheme.paddings.medium)
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // Only a change from focused to unfocused calls onDismiss; the initial
                    // unfocused report does not.
                    if (focused && !it.isFocused) onDismiss()
                    focused = it.isFocused
                },
            decorationBox = { inner ->
                if (text.isEmpty()) Text(hint, style = MyukoTheme.typography.bodyMedium, color = MyukoTheme.colorScheme.secondaryTextColor)
                inner()
            },
        )
        // The expand toggle exists only in FullScreen, matching the taller minimum height used
        // when expanded.
        if (mode == CommentInputMode.FullScreen) {
            Text(
                text = if (isExpanded) "收起" else "展开",
                style = MyukoTheme.typography.bodyMedium,
                color = MyukoTheme.colorScheme.secondaryTextColor,
                modifier = Modifier.clickable { onExpandedChange(!isExpanded) },
            )
        }
        Text(
            text = "发送",
            style = MyukoTheme.typography.bodyMedium,
            color = if (text.isBlank()) MyukoTheme.colorScheme.textAndIconColorDisabled else MyukoTheme.colorScheme.brandColor,
            modifier = Modifier.clickable(enabled = text.isNotBlank()) {
                // Sends the trimmed text and clears the draft right away, without waiting for the
                // post result.
                onSend(text.trim())
                text = ""
            },
        )
    }
}
