/*
 * Calls the server's device endpoints and turns the answers into domain results. DeviceApi posts a
 * JSON map of strings under /api/v1/app/client/ and wraps transport failures with safeCall.
 * DeviceRepositoryImpl sends the current device id from DeviceProvider when listing, maps each
 * item to a LoginDevice and converts every error to a GenericError. The remove, rename and
 * set-primary calls drop the response body and report only success or failure.
 */
package com.yy.myuko.shared.data.device

import arrow.core.Either
import com.yy.myuko.api.response.ApiResponse
import com.yy.myuko.business.base.data.ApiClient
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.feature.deviceinfo.DeviceProvider
import com.yy.myuko.shared.data.device.model.DeviceListApiData
import com.yy.myuko.shared.domain.device.DeviceRepository
import com.yy.myuko.shared.domain.device.model.LoginDevice
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/** Device calls of the server (/api/v1/app/client/device/...). */
class DeviceApi(client: HttpClient) : ApiClient(client) {
    /**
     * A response whose data is null yields an empty DeviceListApiData rather than an error.
     */
    suspend fun list(deviceId: String): Either<DomainError, DeviceListApiData> =
        post("device/list", mapOf("deviceId" to deviceId)).map { it.body<ApiResponse<DeviceListApiData>>().data ?: DeviceListApiData() }

    /**
     * Prefixes the path, so "device/remove" is posted to /api/v1/app/client/device/remove with the
     * map as the JSON body.
     */
    suspend fun post(path: String, body: Map<String, String>) = safeCall {
        post("/api/v1/app/client/$path") {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
    }
}

/** This device is the one [deviceProvider] names. */
class DeviceRepositoryImpl(
    private val api: DeviceApi,
    private val deviceProvider: DeviceProvider,
) : DeviceRepository {
    override suspend fun getDevices(): Either<GenericError, List<LoginDevice>> =
        api.list(deviceProvider.deviceId).map { data ->
            data.devices.map {
                // The item's deviceId fills both id and deviceId. A blank displayName, such as ""
                // or "  ", falls back to deviceName.
                LoginDevice(
                    id = it.deviceId,
                    deviceId = it.deviceId,
                    deviceName = it.deviceName,
                    displayName = it.displayName.ifBlank { it.deviceName },
                    platform = it.platform,
                    isPrimary = it.isPrimary,
                    isCurrent = it.isCurrent,
                    isOnline = it.isOnline,
                    lastActiveAt = it.lastActiveAt,
                )
            }
        }.mapLeft { it.toGenericError() }

    override suspend fun removeDevice(deviceId: String): Either<GenericError, Unit> =
        api.post("device/remove", mapOf("deviceId" to deviceId)).map { }.mapLeft { it.toGenericError() }

    override suspend fun renameDevice(deviceId: String, name: String): Either<GenericError, Unit> =
        api.post("device/rename", mapOf("deviceId" to deviceId, "deviceName" to name)).map { }.mapLeft { it.toGenericError() }

    /**
     * verifyCode travels as a plain string field next to the device id in the same JSON map.
     */
    override suspend fun setPrimaryDevice(deviceId: String, verifyCode: String): Either<GenericError, Unit> =
        api.post("device/set-primary", mapOf("deviceId" to deviceId, "verifyCode" to verifyCode)).map { }.mapLeft { it.toGenericError() }
}
