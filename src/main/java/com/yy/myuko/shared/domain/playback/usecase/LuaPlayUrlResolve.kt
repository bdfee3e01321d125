/*
 * Runs a Lua script on Dispatchers.Default and turns its parse result into a ParsedPlayResult.
 * invoke builds a fresh runtime, registers sign, executes the script, calls parse and passes the
 * first returned value to toParsedResult. Any thrown exception becomes a PlaybackError through
 * toPlaybackLoadError.
 */
package com.yy.myuko.shared.domain.playback.usecase

import arrow.core.Either
import com.yy.myuko.core.platform.thisLogger
import com.yy.myuko.feature.luaparser.LuaMultiValue
import com.yy.myuko.feature.luaparser.LuaNil
import com.yy.myuko.feature.luaparser.LuaRuntime
import com.yy.myuko.feature.luaparser.LuaString
import com.yy.myuko.feature.luaparser.LuaTable
import com.yy.myuko.feature.luaparser.LuaValue
import com.yy.myuko.feature.luaparser.lua4.Lua4Support
import com.yy.myuko.shared.domain.playback.error.PlaybackError
import com.yy.myuko.shared.domain.playback.model.ParsedPlayResult
import com.yy.myuko.shared.domain.playback.model.ParsedQualityOption
import com.yy.myuko.shared.domain.playback.model.VideoQuality
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 客户端 Lua 播放地址解析：运行后端下发的脚本，调用其 `parse(originalUrl, quality, episodeNum)`。
 *
 * 脚本可调用宿主函数 `sign(action, params)`，由 [invoke] 的 sign 回调作答。
 * 脚本返回 `{url, headers}` 时为 [ParsedPlayResult.SingleUrl]；返回 `{qualities = {{quality, url}, ...}, headers}`
 * 时为 [ParsedPlayResult.MultiQuality]。
 */
class PlayUrlResolveUseCase {
    private val logger = thisLogger()

    suspend operator fun invoke(
        script: String,
        originalUrl: String,
        quality: String,
        episodeNum: Int,
        sign: (String, String) -> String,
    ): Either<PlaybackError, ParsedPlayResult> = withContext(Dispatchers.Default) {
        // Catches failures from loading the script, calling parse or the sign callback, so they
        // return as a Left.
        runCatching {
            // One runtime per resolution: LuaRuntime is not thread-safe.
            val runtime = LuaRuntime().apply {
                // Arguments are coerced by text(), so sign always receives two strings, possibly
                // empty.
                register("sign") { args -> LuaString(sign(args.text(0), args.text(1))) }
                // Must run before getGlobal, or parse is not yet defined.
                execute(script, "play_url.lua")
            }
            // episodeNum is converted by Lua4Support.toLua; when parse returns several values,
            // only the first is kept.
            val out = runtime.call(
                runtime.getGlobal("parse"),
                listOf(LuaString(originalUrl), LuaString(quality), Lua4Support.toLua(episodeNum)),
            ).first()
            toParsedResult(out)
        }.fold(
            onSuccess = { it },
            onFailure = { Either.Left(it.toPlaybackLoadError(logger)) },
        )
    }

    private fun toParsedResult(out: LuaValue): Either<PlaybackError, ParsedPlayResult> {
        val table = out as? LuaTable
            ?: return Either.Left(PlaybackError.Load.ParseFailed("parse 未返回表: $out"))
        val headers = Lua4Support.toStringMap(table["headers"])
        // Entries lacking quality or url are dropped instead of failing the whole result.
        val qualities = (table["qualities"] as? LuaTable)?.arrayValues()?.mapNotNull { entry ->
            val fields = Lua4Support.toStringMap(entry)
            val code = fields["quality"] ?: return@mapNotNull null
            ParsedQualityOption(VideoQuality(code), fields["url"] ?: return@mapNotNull null)
        }
        // A non-empty qualities list wins over url; an empty or absent one falls through to url.
        if (!qualities.isNullOrEmpty()) return Either.Right(ParsedPlayResult.MultiQuality(qualities, headers))
        val url = (table["url"] as? LuaString)?.value
        // An empty url string counts as missing.
        if (url.isNullOrEmpty()) return Either.Left(PlaybackError.Load.ParseFailed("parse 未返回 url"))
        return Either.Right(ParsedPlayResult.SingleUrl(url, headers))
    }

    /**
     * Uses the raw value of a Lua string. Other values fall back to toString, and an absent
     * argument gives an empty string.
     */
    private fun List<LuaValue>.text(index: Int): String =
        (getOrNull(index)?.first() as? LuaString)?.value ?: getOrNull(index)?.first()?.toString().orEmpty()

    /**
     * Multiple returns collapse to their first value, or to nil when there are none.
     */
    private fun LuaValue.first(): LuaValue = if (this is LuaMultiValue) values.firstOrNull() ?: LuaNil.INSTANCE else this
}
