package com.yy.myuko.api.secure.fingerprint

import io.ktor.util.AttributeKey

/** 请求带上该属性（true）时不注入设备指纹 header。 */
val skipDeviceFingerprintKey: AttributeKey<Boolean> = AttributeKey("ApiSkipDeviceFingerprint")
