package com.yy.myuko.shared.data.notice.local

import com.russhwolf.settings.Settings

/**
 * 公告已读状态存储：仅记录「最近已读」的通知 id，以逗号分隔保存在单个 key 中。
 * 已读 id 列表上限 [MAX_STORED_READ_IDS]，超出时删除最旧的 id。
 */
open class NoticeReadSettings(settings: Settings.Factory) {
    private val settings: Settings = settings.create("noticeReadSettings")

    /** 从存储读取已读 id 列表（保持顺序）。 */
    private fun getStoredIds(): List<String> {
        val raw = settings.getStringOrNull(KEY_READ_IDS) ?: return emptyList()
        if (raw.isBlank()) return emptyList()
        return raw.split(",").filter { it.isNotBlank() }
    }

    /** 是否已标记为已读。 */
    open fun isRead(noticeId: String): Boolean {
        if (noticeId.isBlank()) return false
        return getStoredIds().contains(noticeId)
    }

    /** 标记为已读：先移除该 id 再追加到末尾；若超过上限则移除最旧的 id。 */
    fun markRead(noticeId: String) {
        if (noticeId.isBlank()) return
        val list = getStoredIds().toMutableList()
        // Removing first keeps each id stored once and moves a re-read id to the newest end, so it
        // is trimmed last.
        list.remove(noticeId)
        list.add(noticeId)
        // Example: 201 ids gives drop(1), which removes the oldest id at the front and keeps the
        // newest 200.
        val trimmed = if (list.size > MAX_STORED_READ_IDS) list.drop(list.size - MAX_STORED_READ_IDS) else list
        settings.putString(KEY_READ_IDS, trimmed.joinToString(","))
    }

    companion object {
        /** 单 key 存储全部已读 id */
        private const val KEY_READ_IDS = "readIds"
        /** 已读 id 列表上限，超过时移除最旧的 id */
        private const val MAX_STORED_READ_IDS = 200
    }
}
