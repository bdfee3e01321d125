/*
 * Keeps state objects in a string-keyed map owned by one manager instance. Any composable that
 * reads the same key through the same manager gets the very same object back.
 */
package com.yy.myuko.core.ui.foundation.state

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * 按键保存页面状态（如列表滚动位置），使页面离开组合再回来时沿用同一个状态对象。
 */
class SaverStateManager {
    private val states = mutableMapOf<String, Any>()

    /** 键下保存的状态，没有则为 null。 */
    operator fun get(key: String): Any? = states[key]

    /** 键下已有状态则返回它，否则以 [create] 创建并保存。 */
    fun <T : Any> getOrPut(key: String, create: () -> T): T {
        // The map holds values of any type. A key first stored with one type and later read as
        // another fails at the caller, so each key must stay tied to one type.
        @Suppress("UNCHECKED_CAST")
        return states.getOrPut(key, create) as T
    }
}

/** 未提供时每次读取都是一个新的空管理器，状态不会保留。 */
val LocalSaverStateManager: ProvidableCompositionLocal<SaverStateManager> =
    staticCompositionLocalOf { SaverStateManager() }

/**
 * Survives recomposition, but not this call site leaving composition.
 */
@Composable
fun rememberSaverStateManager(): SaverStateManager = remember { SaverStateManager() }

/** 取 [key] 下保存的列表状态，没有则新建一个从顶部开始的。 */
@Composable
fun SaverStateManager.rememberLazyListState(key: String): LazyListState =
    remember(this, key) { getOrPut(key) { LazyListState() } }
