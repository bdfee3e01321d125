/*
 * Folds the active, waiting and failed counts into display values. The counts stay private and are
 * exposed only through derived totals, flags and status strings.
 */
package com.yy.myuko.shared.presentation.screen.download

import androidx.compose.runtime.Stable

@Stable
data class CachingSummaryUi(
    private val activeCount: Int,
    private val waitingCount: Int,
    val totalProgress: Float,
    private val failedCount: Int = 0
) {
    val hasCachingTasks: Boolean get() = taskCount > 0
    val taskCount: Int get() = activeCount + waitingCount + failedCount
    /**
     * True only when every counted task has failed.
     */
    val isFailureOnly: Boolean get() = failedCount > 0 && activeCount == 0 && waitingCount == 0
    /**
     * Picks a label in priority order: active, then waiting, then failed. For example, 0 active, 2
     * waiting and 1 failed gives the waiting label.
     */
    val statusText: String
        get() = when {
            activeCount > 0 -> "下载中"
            waitingCount > 0 -> "等待中"
            failedCount > 0 -> "下载失败"
            else -> ""
        }
    /**
     * Joins only the nonzero counts with a full-width comma, so 2 active and 1 failed gives two
     * parts; when all counts are zero, it falls back to the no-tasks text.
     */
    val summaryText: String
        get() = buildList {
            if (activeCount > 0) add("${activeCount}个下载中")
            if (waitingCount > 0) add("${waitingCount}个等待中")
            if (failedCount > 0) add("${failedCount}个失败")
        }.joinToString("，").ifEmpty { "无正在缓存的任务" }
}
