/*
 * Keys cached danmaku by episode tag and account session, and equality compares both, even the
 * private tag.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.presentation.report.AccountSessionSnapshot

internal data class DanmakuCacheKey(
    private val episodeTag: String,
    val accountSession: AccountSessionSnapshot,
)
