package com.yy.myuko.core.ui.foundation.widgets.toast

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/** 未指定时提示停留的时长。 */
val DEFAULT_TOAST_DURATION: Duration = 2.seconds

/** 提示在屏幕上的位置。 */
enum class ToastPosition(internal val alignment: Alignment) {
    Top(Alignment.TopCenter),
    Center(Alignment.Center),
    Bottom(Alignment.BottomCenter),
}

/** 图标与文字横排或竖排。 */
enum class ToastLayout {
    Horizontal,
    Vertical,
}

/** [ToastStatusIcon] 画出的状态图标。 */
enum class ToastIcons {
    Success,
    Error,
}

/**
 * 在 [content] 之上显示 [GlobalToaster] 发来的提示。新提示立即替换旧的；
 * 有时长的到时消失，无时长的（如加载中）等到 dismiss。
 */
@Composable
fun ToastHost(
    toastStyle: ToastStyle,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    var current by remember { mutableStateOf<Toast?>(null) }
    LaunchedEffect(Unit) {
        // collectLatest cancels the pending timeout when the next event arrives.
        GlobalToaster.events.collectLatest { event ->
            when (event) {
                is ToastEvent.Show -> {
                    current = event.toast
                    event.toast.duration?.let {
                        delay(it)
                        current = null
                    }
                }
                ToastEvent.Dismiss -> current = null
            }
        }
    }
    Box(modifier.fillMaxSize()) {
        content()
        current?.let { toast -> ToastOverlay(toast, toastStyle) }
    }
}

@Composable
private fun BoxScope.ToastOverlay(toast: Toast, style: ToastStyle) {
    BackHandler(enabled = toast.config.interceptBackPress) {}
    if (toast.config.interceptOutsideClick) {
        Box(Modifier.matchParentSize().pointerInput(Unit) { detectTapGestures { } })
    }
    val boxModifier = Modifier
        .align(toast.position.alignment)
        .padding(style.padding * 2)
        .background(style.containerColor, style.shape)
        .padding(style.padding)
    CompositionLocalProvider(LocalContentColor provides style.contentColor) {
        when (toast) {
            is Toast.Text -> Text(toast.text, boxModifier, style = style.contentTextStyle)
            is Toast.IconText -> {
                val text: @Composable () -> Unit = {
                    toast.text?.let { Text(it, style = style.contentTextStyle) }
                }
                when (toast.layout) {
                    ToastLayout.Horizontal -> Row(
                        boxModifier,
                        horizontalArrangement = Arrangement.spacedBy(style.padding / 2),
                        verticalAlignment = Alignment.CenterVertically,
                    ) { toast.icon(); text() }
                    ToastLayout.Vertical -> Column(
                        boxModifier,
                        verticalArrangement = Arrangement.spacedBy(style.padding / 2),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) { toast.icon(); text() }
                }
            }
        }
    }
}

/** 圆圈内画对勾或叉；[color] 未指定时用当前内容色。 */
@Composable
fun ToastStatusIcon(icon: ToastIcons, color: Color) {
    val tint = color.takeOrElse { LocalContentColor.current }
    Canvas(Modifier.size(20.dp)) {
        val stroke = Stroke(width = size.minDimension / 10)
        val w = size.width
        val h = size.height
        drawCircle(tint, style = stroke)
        when (icon) {
            ToastIcons.Success -> {
                drawLine(tint, Offset(w * 0.28f, h * 0.52f), Offset(w * 0.44f, h * 0.68f), stroke.width)
                drawLine(tint, Offset(w * 0.44f, h * 0.68f), Offset(w * 0.72f, h * 0.36f), stroke.width)
            }
            ToastIcons.Error -> {
                drawLine(tint, Offset(w * 0.34f, h * 0.34f), Offset(w * 0.66f, h * 0.66f), stroke.width)
                drawLine(tint, Offset(w * 0.66f, h * 0.34f), Offset(w * 0.34f, h * 0.66f), stroke.width)
            }
        }
    }
}

/** 加载中的转圈；竖排时更大。 */
@Composable
fun ToastLoadingIndicator(color: Color, layout: ToastLayout) {
    val size = if (layout == ToastLayout.Vertical) 32.dp else 20.dp
    CircularProgressIndicator(
        modifier = Modifier.size(size),
        color = color.takeOrElse { LocalContentColor.current },
        strokeWidth = size / 10,
    )
}
