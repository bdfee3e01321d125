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
 * No else branch, so a new CastError case will not compile until it is mapped here.
 */
internal fun CastError.toUserMessage(): String = when (this) {
    CastError.RouteUnavailable -> "无法连接到该设备，请确认手机与电视在同一网络"
    CastError.ProxyUnavailable -> "投屏服务启动失败，请重试"
    CastError.DeviceRejected -> "投屏失败，请重试"
}
