package com.yy.myuko.shared.data.cast

import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.feature.cast.proxy.lanIpv4AddressFor
import com.yy.myuko.feature.cast.ssdp.DeviceInfo
import io.ktor.http.Url
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 把设备 id 解析为 URL 取出 host/port，再调 [lanIpv4AddressFor] 得到通往该设备的本机 IPv4。
 * 供 [CastDeviceControllerImpl.selectLanIp] 默认 routeSelector 使用。
 */
internal suspend fun selectLanIpForCast(info: DeviceInfo): String =
    withContext(Dispatchers.Default) {
        // An id that is not a parseable URL ends as Left in selectLanIp.
        val url = Url(info.id)
        // With no explicit port, Ktor uses the scheme default, e.g. 80 for http.
        lanIpv4AddressFor(url.host, url.port)
    }

/** 把内部 [Throwable] 映射为面向业务的 [DomainError]。 */
internal fun Throwable.toCastDomainError(): DomainError = DomainError.Unknown(this)
