/*
 * Renders a bottom bar for typing and sending danmaku: a text field with a character counter and
 * clear button, a settings toggle that opens a colour picker below the input row, and a send
 * button. The text lives in one TextFieldState; its changes are streamed to onTextChange, and both
 * the IME send action and the send icon go through sendDanmaku, which trims the text, checks it,
 * hands it over with the current config, clears the field and then calls onSent. The isFocused
 * flag decides whether the settings area is shown, how the settings icon is tinted and whether IME
 * hiding is reported. The settings icon toggles that flag, and the text field gaining focus resets
 * it to false. The config MutableState is written by the colour picker and read by sendDanmaku at
 * the moment of sending.
 */
package com.yy.myuko.shared.presentation.screen.episode.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.yy.myuko.core.ui.foundation.effect.OnImeChangedEffect
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.Check1
import com.yy.myuko.shared.presentation.res.icon.CloseCircle1
import com.yy.myuko.shared.presentation.res.icon.PlayDanmakuText
import com.yy.myuko.shared.presentation.res.icon.PlaySend

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 底部弹幕输入栏。
 *
 * ## 快捷操作列布局
 * - 左：弹幕设置按钮，点击切换输入行下方设置区的显隐；展开设置区时清除焦点并收起键盘。
 *   设置区展开时显示为品牌色。
 * - 中：输入框；[enabled] 为 `false` 时显示为灰色的不可输入副本。
 * - 右：发送按钮。
 *
 * ## 发送约束
 * 待发送文本会先 `trim()`，空白文本不会被发送。长度上限由输入转换限制；
 * 字数超过上限时计数颜色切换为错误色。
 *
 * @param onSendDanmaku              发送回调，把 trim 后的文本与 [DanmakuSendConfig] 一并交还给调用方
 * @param modifier                   外层输入栏容器修饰符
 * @param enabled                    是否允许输入与发送；为 `true` 时自动请求焦点并弹出键盘
 * @param initialText                输入框初始文本
 * @param textStyle                  输入文字样式
 * @param placeholderStyle           占位文字样式
 * @param horizontal                 快捷操作列水平排列方式，决定设置按钮、输入框、发送按钮之间的间距
 * @param maxLength                  最大输入长度
 * @param onTextChange               文本变化回调
 * @param onFocusLost                输入框获得焦点时的回调，此时设置区会被收起
 * @param onSent                     发送完成回调
 * @param onImeHidden                IME 隐藏且设置区未展开时的回调
 */
@Composable
fun DanmakuInputBar(
    onSendDanmaku: (content: String, config: DanmakuSendConfig) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    initialText: String = "",
    textStyle: TextStyle = MyukoTheme.typography.bodyMedium.copy(
        color = MyukoTheme.colorScheme.textAndIconColorPrimary
    ),
    placeholderStyle: TextStyle = MyukoTheme.typography.bodyMedium,
    horizontal: Arrangement.Horizontal = Arrangement.spacedBy(MyukoTheme.paddings.large),
    maxLength: Int = 50,
    onTextChange: (text: String) -> Unit = {},
    onFocusLost: () -> Unit = {},
    onSent: () -> Unit = {},
    onImeHidden: () -> Unit = {},
) {
    // Read once per composition so the many colour lookups below share one theme read.
    val colorScheme = MyukoTheme.colorScheme
    // The state is remembered, so initialText is only used on the first composition and later
    // changes to it are ignored.
    val textFieldState = rememberTextFieldState(initialText = initialText)
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // True means the settings area below the input row is expanded, not that the text field has
    // focus; the settings icon toggles it and the field gaining focus sets it back to false.
    var isFocused by remember { mutableStateOf(false) }
    // Kept as a MutableState and passed to sendDanmaku, rather than as a plain value, so a send
    // reads whatever colour was picked most recently; plain remember means the choice resets if
    // the composable leaves composition.
    val danmakuSendConfig = remember { mutableStateOf(DanmakuSendConfig()) }

    // 把输入变化同步给外部。
    LaunchedEffect(textFieldState) {
        // snapshotFlow emits the current text when collection starts, so onTextChange first
        // receives the initial text and afterwards only distinct values; for example clearing an
        // already empty field reports nothing.
        snapshotFlow { textFieldState.text.toString() }
            .distinctUntilChanged()
            .collect { onTextChange(it) }
    }
    // Restarts whenever enabled changes; it runs after composition, when the BasicTextField
    // carrying focusRequester exists, which only holds in the enabled branch.
    LaunchedEffect(enabled) {
        if (enabled) {
            // Gaining focus runs the field's onFocusChanged, which collapses the settings area and
            // calls onFocusLost.
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }
    // 设置区未展开时，IME 隐藏才通知外部。
    OnImeChangedEffect { isVisible ->
        if (!isVisible && !isFocused) {
            // Skipped while the settings area is open, because opening it hides the keyboard on
            // purpose.
            onImeHidden()
        }
    }

    // 未启用或当前文本为空白时不允许发送。
    val sendDisabled = !enabled || textFieldState.text.isBlank()

    // The empty clickable with no indication consumes taps on the bar's blank space, so they do
    // not reach whatever is drawn beneath it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { }
            .background(colorScheme.bgColorPage)
            .navigationBarsPadding()
            .padding(vertical = MyukoTheme.paddings.small)
            .imePadding(),
        contentAlignment = Alignment.Center
    ) {
        // The column stacks the input row over the animated settings area, so expanding settings
        // pushes the row up instead of overlapping it.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Row(
                horizontalArrangement = horizontal,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(
                    horizontal = MyukoTheme.paddings.large,
                    vertical = MyukoTheme.paddings.small
                )
            ) {
                // 设置区展开时显示为品牌色。
                Icon(
                    imageVector = AppIcons.PlayDanmakuText,
                    contentDescription = "弹幕设置",
                    tint = if (isFocused) {
                        // Brand tint marks the settings area as open.
                        colorScheme.brandColor
                    } else colorScheme.textAndIconColorPrimary,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // 展开设置区时清除焦点并收起键盘。
                        val wasExpanded = isFocused
                        // The flag is set before focus is cleared; clearing focus reports a
                        // non-focused state, which onFocusChanged ignores, so the area stays open.
                        isFocused = !wasExpanded
                        // Closing the area only flips the flag; the keyboard is not shown again
                        // until the field is focused.
                        if (!wasExpanded) {
                            focusManager.clearFocus()
                            keyboardController?.hide()
                        }
                    }
                )
                // With fill = false the pill may be narrower than its weighted share, and it never
                // exceeds 596 dp even on wide screens.
                Box(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .widthIn(max = 596.dp)
                        .background(
                            color = colorScheme.bgColorSecondaryContainer.compositeOver(colorScheme.bgColorPage),
                            shape = MyukoTheme.shapes.huge
                        )
                        .border(
                            width = 1.dp,
                            color = colorScheme.componentStroke,
                            shape = MyukoTheme.shapes.huge
                        )
                        .padding(
                            horizontal = MyukoTheme.paddings.large,
                            vertical = MyukoTheme.paddings.extraSmall
                        )
                ) {
                    // Only the enabled branch contains the focusable field; the disabled branch
                    // shows a read-only grey copy.
                    if (enabled) {
                        // The text area takes the remaining width, leaving the counter and clear
                        // icon at their natural size on the right.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The placeholder and field share this Box; the field is declared
                            // last, so it draws above the placeholder.
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                // The placeholder checks emptiness, not blankness, so typing only
                                // spaces already hides it.
                                if (textFieldState.text.isEmpty()) {
                                    Text(
                                        text = "发个友善的弹幕见证当下",
                                        color = colorScheme.textAndIconColorDisabled,
                                        style = placeholderStyle
                                    )
                                }
                                // The maxLength input transformation limits typed or pasted input,
                                // and the IME action is set to Send so the keyboard key calls
                                // sendDanmaku.
                                BasicTextField(
                                    state = textFieldState,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .focusRequester(focusRequester)
                                        .onFocusChanged { focusState ->
                                            if (focusState.isFocused) {
                                                // Gaining focus collapses the settings area, so
                                                // tapping into the field closes the colour picker.
                                                isFocused = false
                                                onFocusLost()
                                            }
                                        },
                                    inputTransformation = InputTransformation.maxLength(maxLength),
                                    textStyle = textStyle,
                                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                                    onKeyboardAction = {
                                        sendDanmaku(
                                            textFieldState = textFieldState,
                                            enabled = enabled,
                                            onSendDanmaku = onSendDanmaku,
                                            onSent = onSent,
                                            danmakuSendConfig = danmakuSendConfig
                                        )
                                    },
                                    lineLimits = TextFieldLineLimits.SingleLine,
                                    cursorBrush = SolidColor(colorScheme.brandColor)
                                )
                            }
                            // Holds the counter and, while there is text, the clear icon, 8 dp
                            // apart.
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Shows the raw untrimmed length, for example "12/50"; the error
                                // colour only appears if the text is longer than maxLength, which
                                // input filtered by the transformation cannot cause.
                                Text(
                                    text = "${textFieldState.text.length}/$maxLength",
                                    color = if (textFieldState.text.length <= maxLength) colorScheme.textAndIconColorDisabled else colorScheme.errorColor,
                                    style = MyukoTheme.typography.labelLarge.copy(lineHeight = 16.sp)
                                )
                                // The clear icon is only shown while there is text.
                                if (textFieldState.text.isNotEmpty()) {
                                    // Clearing here does not call onSent; onTextChange still
                                    // receives the empty string through the flow above.
                                    Icon(
                                        imageVector = AppIcons.CloseCircle1,
                                        contentDescription = "清除输入",
                                        tint = MyukoTheme.colorScheme.textAndIconColorDisabled,
                                        modifier = Modifier
                                            .size(16.dp)
                                            .clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = null,
                                            ) { textFieldState.clearText() }
                                    )
                                }
                            }
                        }
                    } else {
                        // ifEmpty returns a CharSequence, hence the toString; text entered earlier
                        // stays visible while input is disabled.
                        Text(
                            text = textFieldState.text.ifEmpty { "发个友善的弹幕见证当下" }.toString(),
                            color = colorScheme.textAndIconColorDisabled,
                            style = placeholderStyle,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
                // The click is disabled under the same condition that greys the tint, but
                // sendDanmaku checks again because the IME action reaches it without this guard.
                Icon(
                    imageVector = AppIcons.PlaySend,
                    contentDescription = "发送弹幕",
                    tint = if (!sendDisabled) colorScheme.brandColor else colorScheme.textAndIconColorDisabled,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = !sendDisabled
                    ) {
                        // Same call as the IME action, so both ways of sending share one
                        // trim-and-clear path.
                        sendDanmaku(
                            textFieldState = textFieldState,
                            enabled = enabled,
                            onSendDanmaku = onSendDanmaku,
                            onSent = onSent,
                            danmakuSendConfig = danmakuSendConfig
                        )
                    }
                )
            }

            // 设置面板展开时在输入行下方额外展开一段设置区，用于承载颜色选项。
            AnimatedVisibility(
                visible = isFocused,
                enter = expandVertically(),
                exit = shrinkVertically(),
                content = {
                    DanmakuSendSettingsContent(
                        config = danmakuSendConfig.value,
                        onConfigChanged = { danmakuSendConfig.value = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colorScheme.bgColorPage)
                            .background(colorScheme.bgColorSecondaryPage)
                            .padding(
                                horizontal = MyukoTheme.paddings.large,
                                vertical = MyukoTheme.paddings.massive,
                            )
                            .heightIn(max = 200.dp)
                            .verticalScroll(rememberScrollState())
                    )
                }
            )
        }
    }
}

/**
 * Trims the text and, only if input is enabled and something remains, passes it with the current
 * config to onSendDanmaku, then clears the field and calls onSent. For example "  hi  " is sent as
 * "hi", while "   " sends nothing and leaves the field unchanged.
 */
private fun sendDanmaku(
    textFieldState: TextFieldState,
    enabled: Boolean,
    onSendDanmaku: (String, DanmakuSendConfig) -> Unit,
    onSent: () -> Unit,
    danmakuSendConfig: MutableState<DanmakuSendConfig>
) {
    // toString takes a snapshot of the text before the field is cleared below.
    val text = textFieldState.text.toString().trim()
    // enabled is checked again because the IME action path does not go through sendDisabled.
    if (enabled && text.isNotBlank()) {
        // trim 后再判空，避免发送纯空白文本
        onSendDanmaku(text, danmakuSendConfig.value)
        // Clearing happens after the callback, which has already received its own copy of the
        // text; the config is not reset, so the next danmaku keeps the same colour.
        textFieldState.clearText()
        // onSent runs only after a successful send, never for blank input.
        onSent()
    }
}

/**
 * Lays out the colour row of the settings area: a label, then a wrapping grid of swatches in which
 * the swatch equal to config.color carries a check mark, and tapping any swatch reports a copy of
 * config with only the colour changed.
 */
@Composable
private fun DanmakuSendSettingsContent(
    config: DanmakuSendConfig,
    onConfigChanged: (config: DanmakuSendConfig) -> Unit,
    modifier: Modifier = Modifier
) {
    // The theme values are read once here and reused for the spacing and colours below.
    val colorScheme = MyukoTheme.colorScheme
    val paddings = MyukoTheme.paddings
    // The column spacing only matters once there is more than one settings row; at present it
    // holds just the colour row.
    Column(
        verticalArrangement = Arrangement.spacedBy(paddings.colossal),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // Top alignment keeps the label level with the first line of swatches when the FlowRow
        // wraps onto several lines.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(paddings.medium + paddings.colossal)
        ) {
            // Label for the colour options.
            Text(
                text = "弹幕颜色",
                color = colorScheme.textAndIconColorPrimary,
                style = MyukoTheme.typography.bodySmall.copy(
                    lineHeight = 20.sp
                )
            )
            // FlowRow wraps the swatches onto further lines when the row runs out of width; giant
            // spacing separates them horizontally and large spacing vertically.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(paddings.giant),
                verticalArrangement = Arrangement.spacedBy(paddings.large)
            ) {
                // Selection compares with ==, so at most the swatches equal to config.color show
                // the check.
                danmakuSendColors.forEach { color ->
                    val selected = config.color == color
                    // The outer Box sizes itself to the padded swatch, so the check aligned
                    // BottomEnd overlaps the swatch's corner.
                    Box(contentAlignment = Alignment.TopStart) {
                        // Padding is applied before size, giving a massive-sized swatch inset by
                        // extraSmall on every side.
                        Box(
                            modifier = Modifier
                                .padding(MyukoTheme.paddings.extraSmall)
                                .size(paddings.massive)
                                .background(color = color, shape = MyukoTheme.shapes.small)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // copy changes only the colour and keeps any other fields of
                                    // the config.
                                    onConfigChanged(config.copy(color = color))
                                }
                                .then(
                                    if (color == Color.White) {
                                        // The border uses the same small shape as the swatch
                                        // background, so the outline follows its rounded corners.
                                        Modifier.border(
                                            width = 1.dp,
                                            color = MyukoTheme.colorScheme.componentBorder,
                                            shape = MyukoTheme.shapes.small
                                        )
                                    } else {
                                        // An empty Modifier leaves the chain unchanged for
                                        // non-white swatches.
                                        Modifier
                                    }
                                )
                        )
                        // The check is only composed for the selected swatch.
                        if (selected) {
                            // The brand colour is passed into the icon itself, and
                            // Color.Unspecified stops Icon from tinting over it; zIndex 1 draws it
                            // above the swatch it overlaps.
                            Icon(
                                imageVector = AppIcons.Check1(SolidColor(MyukoTheme.colorScheme.brandColor)),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.BottomEnd)
                                    .size(paddings.large)
                                    .zIndex(1f),
                                tint = Color.Unspecified,
                            )
                        }
                    }
                }
            }
        }
    }
}
