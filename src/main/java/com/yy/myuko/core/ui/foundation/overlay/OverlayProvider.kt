/*
 * Contract for one overlay layer: a stacking order plus the composable it draws.
 */
package com.yy.myuko.core.ui.foundation.overlay

import androidx.compose.runtime.Composable

/**
 * 由 [OverlayHost] 画在页面之上的一层覆盖（对话框、浮层）。
 */
interface OverlayProvider {
    /** 越大越靠上；相同时按登记顺序。 */
    val zIndex: Float
        get() = 0f

    @Composable
    fun Content()
}
