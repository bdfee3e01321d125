/*
 * Stacks overlay providers above the main content, sorting them once per providers list so that
 * later calls paint on top.
 */
package com.yy.myuko.core.ui.foundation.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * 先渲染 [content]，再把所有覆盖层按 zIndex 升序渲染（小的在下层）。
 */
@Composable
fun OverlayHost(
    providers: List<OverlayProvider>,
    content: @Composable () -> Unit,
) {
    // sortedBy is stable, so providers with equal zIndex keep their list order.
    val sorted = remember(providers) { providers.sortedBy { it.zIndex } }
    content()
    sorted.forEach { it.Content() }
}
