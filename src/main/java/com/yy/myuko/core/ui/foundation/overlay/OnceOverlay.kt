package com.yy.myuko.core.ui.foundation.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import com.yy.myuko.core.coroutines.OnceSlot

/**
 * 一次性覆盖层事件的基类。
 *
 * 子类只需声明事件类型 [E] 以及 Composable [Overlay] 怎么渲染。
 *
 * 发送侧：调用 [show] 推送事件，调用 [dismiss] 关闭。
 * 渲染侧：[Content] 收集当前事件，非 null 时调 [Overlay]，
 *         并在 onDismiss 或离开 composition 时调用 slot 的 dismiss。
 */
abstract class OnceOverlay<out E : Any> : OverlayProvider {

    /**
     * Each instance owns its own slot, so show, dismiss and Content all act on the same event.
     */
    private val slot = OnceSlot<E>()

    /** 把事件推进覆盖态，返回 slot 是否接受了该事件。 */
    fun show(event: @UnsafeVariance E): Boolean = slot.trySend(event)

    fun dismiss() = slot.dismiss()

    @Composable
    abstract fun Overlay(event: @UnsafeVariance E, onDismiss: () -> Unit)

    @Composable
    override fun Content() {
        val current by slot.current.collectAsState()

        // 离开 composition 时也主动释放 slot，避免还挂着事件。
        DisposableEffect(Unit) {
            onDispose { slot.dismiss() }
        }

        // Overlay is composed only while an event is present; its onDismiss clears the same slot
        // as dismiss.
        current?.let { event ->
            Overlay(event, onDismiss = { slot.dismiss() })
        }
    }
}
