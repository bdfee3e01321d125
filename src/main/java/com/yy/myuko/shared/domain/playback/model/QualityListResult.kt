package com.yy.myuko.shared.domain.playback.model

/**
 * 画质列表结果
 * 包含画质列表、交换令牌、客户端解析标志及可选的 Lua 脚本
 */
data class QualityListResult(
    val qualities: List<VideoQuality>,
    val exchangeToken: String,
    val expiresAt: Long,
    val isClientParse: Boolean,
    val luaScript: String?,
    val originalUrl: String?,
)
