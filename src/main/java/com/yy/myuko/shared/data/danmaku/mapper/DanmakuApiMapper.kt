/*
 * Converts danmaku data between API and domain shapes. An API item becomes a Danmaku tagged with
 * the caller's EpisodeKey, a domain type becomes its lowercase wire string, and a report answer
 * becomes a ContentReportResult field by field.
 */
package com.yy.myuko.shared.data.danmaku.mapper

import com.yy.myuko.shared.data.danmaku.model.ContentReportApiData
import com.yy.myuko.shared.data.danmaku.model.DanmakuApiItem
import com.yy.myuko.shared.domain.danmaku.model.Danmaku
import com.yy.myuko.shared.domain.danmaku.model.DanmakuType
import com.yy.myuko.shared.domain.episode.model.EpisodeKey
import com.yy.myuko.shared.domain.report.ContentReportResult

/** The author is kept by id: blocked authors are matched by it. */
fun DanmakuApiItem.toDomain(episodeKey: EpisodeKey): Danmaku =
    Danmaku(
        id = id,
        episodeKey = episodeKey,
        content = content,
        timeMs = timeMs,
        color = color,
        fontSize = fontSize,
        type = DanmakuType.entries.firstOrNull { it.name.equals(type, ignoreCase = true) } ?: DanmakuType.Scroll,
        author = userId,
        likes = likes,
        skinId = skinId,
        isSelf = isSelf,
        authorType = authorType,
        canReport = canReport,
        canBlock = canBlock,
        reportableTarget = canReport,
    )

fun DanmakuType.toWire(): String = name.lowercase()

/**
 * Copies each field unchanged, so empty strings coming from the API defaults pass through as empty
 * strings.
 */
fun ContentReportApiData.toDomain(): ContentReportResult =
    ContentReportResult(
        success = success,
        reportStatus = reportStatus,
        blockStatus = blockStatus,
        blockFailReason = blockFailReason,
        blockedUserId = blockedUserId,
        targetType = targetType,
        targetId = targetId,
        targetAuthorId = targetAuthorId,
    )
