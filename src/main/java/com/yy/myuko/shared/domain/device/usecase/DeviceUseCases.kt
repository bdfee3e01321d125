/*
 * Groups the device use cases, each a thin call into DeviceRepository. Only renaming validates
 * input, and deleting chooses which identifier of the device to send.
 */
package com.yy.myuko.shared.domain.device.usecase

import arrow.core.Either
import arrow.core.left
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.shared.domain.device.DeviceRepository
import com.yy.myuko.shared.domain.device.model.LoginDevice

class GetDeviceListUseCase(private val repository: DeviceRepository) {
    suspend operator fun invoke(): Either<GenericError, List<LoginDevice>> = repository.getDevices()
}

class DeleteDeviceUseCase(private val repository: DeviceRepository) {
    /**
     * Removal sends device.deviceId, not the record's id field, so pass the LoginDevice rather
     * than an id string.
     */
    suspend operator fun invoke(device: LoginDevice): Either<GenericError, Unit> = repository.removeDevice(device.deviceId)
}

/** A blank name is refused before any request. */
class RenameDeviceUseCase(private val repository: DeviceRepository) {
    /**
     * "  Tablet " is sent as "Tablet", and "   " fails locally with a Server error carrying code
     * 4203.
     */
    suspend operator fun invoke(deviceId: String, name: String): Either<GenericError, Unit> =
        if (name.isBlank()) GenericError.Server(4203, "设备名称不能为空").left() else repository.renameDevice(deviceId, name.trim())
}

class SetPrimaryDeviceUseCase(private val repository: DeviceRepository) {
    suspend operator fun invoke(deviceId: String, verifyCode: String): Either<GenericError, Unit> =
        repository.setPrimaryDevice(deviceId, verifyCode)
}
