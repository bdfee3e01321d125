package com.yy.myuko.shared.domain.playback.model

/**
 * 视频解析交换结果。
 */
sealed class ExchangeResult {
    /**
     * 客户端用 Lua 脚本自行解析播放地址的模式。
     */
    data class ClientParse(
        val luaScript: String,
        val originalUrl: String,
        val quality: String,
    ) : ExchangeResult()

    /**
     * 服务端已解析出播放地址的模式。
     */
    data class ServerResolved(
        val playUrl: String,
        val quality: String,
        val expiresIn: Long,
    ) : ExchangeResult()
}
