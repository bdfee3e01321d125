package com.yy.myuko.shared.presentation.screen.cast

import com.yy.myuko.feature.cast.ssdp.DeviceInfo
import com.yy.myuko.shared.domain.cast.error.CastError

// Replaces the device with the same uuid, or appends it if it is new.
internal fun appendDevice(
    state: CastState,
    info: DeviceInfo,
): CastState {
    val dev = CastDeviceInfo(
        name = info.friendlyName,
        uuid = info.id,
        deviceInfo = info,
    )
    // Matching is by uuid only, so an updated name replaces the entry in place and keeps list
    // order.
    val index = state.devices.indexOfFirst { it.uuid == dev.uuid }
    val newDevices = if (index >= 0) {
        // Copies first so the previous state's list is never changed.
        state.devices.toMutableList().apply { this[index] = dev }
    } else {
        state.devices + dev
    }

    return state.copy(
        devices = newDevices,
    )
}

/**
 * CastError is a Java interface (not sealed), so DeviceRejected's text also covers any other case.
 */
internal fun CastError.toUserMessage(): String = when (this) {
    is CastError.RouteUnavailable -> "无法连接到该设备，请确认手机与电视在同一网络"
    is CastError.ProxyUnavailable -> "投屏服务启动失败，请重试"
    else -> "投屏失败，请重试"
}
