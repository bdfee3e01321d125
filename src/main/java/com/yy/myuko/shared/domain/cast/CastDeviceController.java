package com.yy.myuko.shared.domain.cast;

import arrow.core.Either;

import com.yy.myuko.business.base.error.DomainError;
import com.yy.myuko.feature.cast.ssdp.DeviceInfo;

import kotlin.coroutines.Continuation;

/**
 * 向单台设备下发播放的领域端口。
 */
public interface CastDeviceController {

    /**
     * 为投屏准备目标媒体。
     */
    Object registerForCast(CastMedia media, String coverUrl, Continuation<? super Either<? extends DomainError, CastTargetMedia>> $completion);

    /**
     * 向选定设备下发播放。
     */
    Object cast(DeviceInfo device, CastTargetMedia media, String apiBase, Continuation<? super Either<? extends DomainError, Boolean>> $completion);

    /**
     * 为目标设备选择本机 LAN IP。
     */
    Object selectLanIp(DeviceInfo device, Continuation<? super Either<? extends DomainError, String>> $completion);
}
