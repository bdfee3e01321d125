/*
 * Turns domain cast requests into calls on the cast engine: registerForCast starts the shared
 * proxy and registers the source media, and cast sends the resulting proxy URL and MIME type to a
 * device, so cast needs the CastTargetMedia that registerForCast returns. Every method maps caught
 * failures to DomainError through toCastDomainError.
 */
package com.yy.myuko.shared.data.cast

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.feature.cast.dlna.cast
import com.yy.myuko.feature.cast.proxy.CastProxyServer
import com.yy.myuko.feature.cast.ssdp.DeviceInfo
import com.yy.myuko.shared.domain.cast.CastDeviceController
import com.yy.myuko.shared.domain.cast.CastMedia
import com.yy.myuko.shared.domain.cast.CastTargetMedia

/**
 * [CastDeviceController] 的实现：把 DLNA 播放（经本地转发代理的播放链接）委托给
 * :feature:cast 引擎；默认的 route 选择走 [selectLanIpForCast]。
 *
 * [proxy] 与 [routeSelector] 由构造参数注入。
 *
 * 异常契约：非致命异常统一捕获为 `Either.Left(DomainError)`，致命异常照常抛出。
 */
class CastDeviceControllerImpl(
    private val proxy: CastProxyServer = CastProxyServer(),
    private val routeSelector: suspend (DeviceInfo) -> String = { selectLanIpForCast(it) },
) : CastDeviceController {

    override suspend fun registerForCast(
        media: CastMedia,
        filename: String,
    ): Either<DomainError, CastTargetMedia> = Either.catch {
        // The proxy is started before each registration, so the URL it hands back is served by
        // this proxy.
        proxy.start()
        val reg = proxy.registerForCast(media.url, media.headers, filename)
        CastTargetMedia(url = reg.url, mimeType = reg.mimeType)
    }.mapLeft(Throwable::toCastDomainError)

    override suspend fun cast(
        info: DeviceInfo,
        media: CastTargetMedia,
        title: String,
    ): Either<DomainError, Boolean> = Either.catch {
        // The engine's Boolean result is passed through unchanged as Right.
        info.cast(media.url, title, mimeType = media.mimeType)
    }.mapLeft(Throwable::toCastDomainError)

    // Uses the injected routeSelector, so a caller can supply its own route choice.
    override suspend fun selectLanIp(info: DeviceInfo): Either<DomainError, String> =
        Either.catch { routeSelector(info) }.mapLeft(Throwable::toCastDomainError)
}
