/*
 * Holds search history in memory as a StateFlow and in Settings as one newline-joined string. Each
 * change writes Settings first and then publishes the new list. Loading splits the stored text on
 * newlines and drops blank lines.
 */
package com.yy.myuko.shared.data.search.local

import com.russhwolf.settings.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 搜索历史：最新的在前，去重，最多 [MAX_HISTORY] 条，以换行分隔保存在单个 key 中。
 */
class SearchHistorySettings(settings: Settings.Factory) {
    private val settings: Settings = settings.create("searchHistorySettings")
    private val mutableHistory = MutableStateFlow(
        this.settings.getStringOrNull(KEY_HISTORY)?.split('\n')?.filter { it.isNotBlank() }.orEmpty(),
    )
    val history: StateFlow<List<String>> get() = mutableHistory

    fun add(keyword: String) {
        // The keyword is trimmed before the duplicate check, so adding " cat " and then "cat"
        // leaves a single "cat" at the front.
        val word = keyword.trim()
        if (word.isEmpty()) return
        save((listOf(word) + mutableHistory.value.filter { it != word }).take(MAX_HISTORY))
    }

    /**
     * Removal compares exact strings, with no trimming.
     */
    fun remove(keyword: String) = save(mutableHistory.value.filter { it != keyword })

    fun clear() = save(emptyList())

    private fun save(list: List<String>) {
        settings.putString(KEY_HISTORY, list.joinToString("\n"))
        mutableHistory.value = list
    }

    private companion object {
        const val KEY_HISTORY = "history"
        const val MAX_HISTORY = 20
    }
}
