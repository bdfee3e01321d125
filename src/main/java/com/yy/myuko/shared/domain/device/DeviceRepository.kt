/*
 * Declares the server calls for listing and managing the account's signed-in devices, each of
 * which reports failure as GenericError.
 */
package com.yy.myuko.shared.domain.device

import arrow.core.Either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.shared.domain.device.model.LoginDevice

/** The account's signed-in devices on the server. */
interface DeviceRepository {
    suspend fun getDevices(): Either<GenericError, List<LoginDevice>>

    suspend fun removeDevice(deviceId: String): Either<GenericError, Unit>

    suspend fun renameDevice(deviceId: String, name: String): Either<GenericError, Unit>

    /**
     * Making a device primary takes a verification code as well as the device id.
     */
    suspend fun setPrimaryDevice(deviceId: String, verifyCode: String): Either<GenericError, Unit>
}
