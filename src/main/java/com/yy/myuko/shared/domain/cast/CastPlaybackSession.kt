/*
 * Casts media to a device through the controller, and keeps the most recent prepared media under
 * random session IDs. castTo turns the media into a target URL and MIME type, proxying through a
 * LAN address when headers are needed. Each controller failure becomes one fixed CastError. Only
 * prepare and preparedMedia use the shared state flow.
 */
package com.yy.myuko.shared.domain.cast

import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.feature.cast.ssdp.DeviceInfo
import com.yy.myuko.feature.cast.upnp.inferMediaType
import com.yy.myuko.shared.domain.cast.error.CastError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlin.uuid.Uuid

/** 一次投屏会话：把媒体投到设备，并按会话 ID 暂存准备好的媒体（最多保留最近 16 条）。 */
class CastPlaybackSession(
    private val controller: CastDeviceController,
) {
    private val preparedMediaById = MutableStateFlow<Map<String, CastMedia>>(emptyMap())

    suspend fun castTo(
        info: DeviceInfo,
        media: CastMedia,
    ): Either<CastError, Unit> = either {
        // 无请求头时直接投原地址；有请求头时需先选出局域网地址并注册本地代理
        val target = if (media.headers.isEmpty()) {
            CastTargetMedia(
                url = media.url,
                mimeType = inferMediaType(media.url),
            )
        } else {
            // A Left from selectLanIp and a null address both end as RouteUnavailable.
            val localAddress = controller
                .selectLanIp(info)
                .mapLeft { CastError.RouteUnavailable.INSTANCE }.bind()
                ?: raise(CastError.RouteUnavailable.INSTANCE)
            controller
                .registerForCast(media, localAddress)
                .mapLeft { CastError.ProxyUnavailable.INSTANCE }
                .bind()
        }
        // A Left and a false reply from the device both become DeviceRejected.
        controller
            .cast(info, target, media.title)
            .mapLeft { CastError.DeviceRejected.INSTANCE }
            .bind()
            .let { sent ->
                if (!sent) raise(CastError.DeviceRejected.INSTANCE)
            }
    }

    fun prepare(media: CastMedia): String {
        val sessionId = Uuid.random().toString()
        // update retries this transform on concurrent writes, so it must stay free of side
        // effects.
        preparedMediaById.update { mediaById ->
            val next = mediaById + (sessionId to media)
            // Map plus keeps insertion order, so takeLast drops the oldest; preparing a 17th entry
            // evicts the first ID.
            if (next.size > MaxPreparedMedia) {
                next.entries
                    .toList()
                    .takeLast(MaxPreparedMedia)
                    .associate { entry -> entry.key to entry.value }
            } else {
                next
            }
        }
        return sessionId
    }

    /**
     * Returns null for unknown IDs and for IDs already evicted by prepare.
     */
    internal fun preparedMedia(sessionId: String): CastMedia? = preparedMediaById.value[sessionId]

    private companion object {
        const val MaxPreparedMedia = 16
    }
}
