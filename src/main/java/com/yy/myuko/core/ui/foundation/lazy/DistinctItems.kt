/*
 * Wraps the lazy list and lazy grid item builders so that each key reaches the layout only once.
 * Both versions filter the items first, then index into the filtered list for keys and content
 * alike.
 */
package com.yy.myuko.core.ui.foundation.lazy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable

/**
 * 以 [key] 为键放入列表项，键重复的只保留第一个（重复键会让惰性列表崩溃）。
 */
inline fun <T> LazyListScope.distinctItems(
    items: List<T>,
    noinline key: (T) -> Any,
    crossinline itemContent: @Composable LazyItemScope.(T) -> Unit,
) {
    // distinctBy keeps the first element for each key, so [a(1), b(2), c(1)] becomes [a, b] and
    // the count passed on is 2. The key function runs again for each index on the filtered list.
    val distinct = items.distinctBy(key)
    items(distinct.size, key = { key(distinct[it]) }) { itemContent(distinct[it]) }
}

/** 网格版本的 [distinctItems]。 */
inline fun <T> LazyGridScope.distinctItems(
    items: List<T>,
    noinline key: (T) -> Any,
    crossinline itemContent: @Composable LazyGridItemScope.(T) -> Unit,
) {
    val distinct = items.distinctBy(key)
    items(distinct.size, key = { key(distinct[it]) }) { itemContent(distinct[it]) }
}
