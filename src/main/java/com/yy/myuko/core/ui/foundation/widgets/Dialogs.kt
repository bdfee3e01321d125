/*
 * Three dialog-style containers. AnimatedDialog and ModalDialogSheet each keep a
 * MutableTransitionState that starts hidden, and they stay composed until its current state
 * catches up with the target, so exit animations can finish before the window goes.
 * MyukoModalBottomSheet passes its arguments straight to the material3 sheet.
 */
package com.yy.myuko.core.ui.foundation.widgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * 显示时淡入放大、隐藏时淡出缩小的对话框；[visible] 变为 false 后等退场动画结束才移除窗口。
 * 返回键和点击外部调用 [onDismiss]。
 */
@Composable
fun AnimatedDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Starts at false so the first visible = true animates in instead of appearing at once.
    val transition = remember { MutableTransitionState(false) }
    // Assigned on every composition. The transition animates toward this target, and its
    // observable currentState triggers the recomposition that finally removes the dialog.
    transition.targetState = visible
    // Trace: visible going from true to false sets the target to false, while currentState stays
    // true until the exit ends, so the dialog stays up for the animation. Only when both are false
    // is nothing composed.
    if (!transition.currentState && !transition.targetState) return
    Dialog(onDismissRequest = onDismiss) {
        AnimatedVisibility(transition, enter = fadeIn() + scaleIn(initialScale = 0.9f), exit = fadeOut() + scaleOut(targetScale = 0.9f)) {
            content()
        }
    }
}

/** [ModalDialogSheet] 贴靠的一边。 */
enum class SheetSide(internal val alignment: Alignment) {
    Top(Alignment.TopCenter),
    Bottom(Alignment.BottomCenter),
}

/**
 * 贴在 [sheetSide] 一边、带遮罩的弹出面板。返回键和点击遮罩调用 [onConfirm] 请求关闭；
 * [isVisible] 变为 false 后面板滑出，动画结束时调用一次 [onDismissRequest]。
 */
@Composable
fun ModalDialogSheet(
    isVisible: Boolean,
    onConfirm: () -> Unit,
    sheetSide: SheetSide,
    shape: Shape,
    containerColor: Color,
    onDismissRequest: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    val transition = remember { MutableTransitionState(false) }
    transition.targetState = isVisible
    val currentOnDismissRequest by rememberUpdatedState(onDismissRequest)
    // True from the moment showing is requested until the exit animation has finished.
    val showing = transition.currentState || transition.targetState
    val wasShown = remember { mutableStateOf(false) }
    // Reported once per close, when the exit animation has finished; never before a first show.
    LaunchedEffect(showing) {
        if (showing) {
            wasShown.value = true
        } else if (wasShown.value) {
            wasShown.value = false
            currentOnDismissRequest()
        }
    }
    if (!showing) return
    // usePlatformDefaultWidth = false lets the full-screen box span the window. Back presses go to
    // onConfirm, not to onDismissRequest.
    Dialog(
        onDismissRequest = onConfirm,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Fills the window and turns any tap outside the panel into onConfirm, with no ripple.
        Box(
            Modifier
                .fillMaxSize()
                .clickable(remember { MutableInteractionSource() }, indication = null, onClick = onConfirm),
        ) {
            val fromTop = sheetSide == SheetSide.Top
            // Slides by the panel's full height: a negative offset (from above) for Top, a
            // positive one (from below) for Bottom.
            AnimatedVisibility(
                transition,
                modifier = Modifier.align(sheetSide.alignment),
                enter = slideInVertically { if (fromTop) -it else it },
                exit = slideOutVertically { if (fromTop) -it else it },
            ) {
                // The empty clickable consumes taps on the panel, so they never reach the outer
                // box and close it.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(containerColor, shape)
                        .clickable(remember { MutableInteractionSource() }, indication = null) {},
                    content = content,
                )
            }
        }
    }
}

/**
 * 应用的底部弹窗，即 material3 ModalBottomSheet，[sheetMaxWidth] 为 Unspecified 时不限宽。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyukoModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    sheetMaxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    containerColor: Color = BottomSheetDefaults.ContainerColor,
    scrimColor: Color = BottomSheetDefaults.ScrimColor,
    dragHandle: @Composable (() -> Unit)? = { BottomSheetDefaults.DragHandle() },
    content: @Composable () -> Unit,
) {
    // Forwards every argument unchanged. Content is placed inside the sheet's column without using
    // its scope.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        sheetMaxWidth = sheetMaxWidth,
        shape = shape,
        containerColor = containerColor,
        scrimColor = scrimColor,
        dragHandle = dragHandle,
    ) {
        content()
    }
}
