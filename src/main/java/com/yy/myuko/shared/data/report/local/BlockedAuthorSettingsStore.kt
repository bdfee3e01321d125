/*
 * Keeps a set of blocked author ids for each account in its own Settings store, saved as one
 * comma-joined string. Adding an id reads the current set, adds the id and rewrites the whole
 * string.
 */
package com.yy.myuko.shared.data.report.local

import com.russhwolf.settings.Settings
import com.yy.myuko.shared.domain.report.BlockedAuthorStore

/**
 * 拉黑作者列表存于 Settings：每个账号一个 key，作者 id 以逗号分隔。
 */
class BlockedAuthorSettingsStore(settings: Settings.Factory) : BlockedAuthorStore {
    private val settings: Settings = settings.create("blockedAuthorSettings")

    override fun snapshot(accountId: String): Set<String> =
        settings.getStringOrNull(key(accountId))
            ?.split(",")
            ?.filter { it.isNotBlank() }
            ?.toSet()
            .orEmpty()

    override fun record(accountId: String, authorId: String) {
        // Blank ids are ignored. A repeated id leaves the stored set unchanged, because snapshot
        // returns a Set.
        if (authorId.isBlank()) return
        settings.putString(key(accountId), (snapshot(accountId) + authorId).joinToString(","))
    }

    private fun key(accountId: String) = "blocked_$accountId"
}
