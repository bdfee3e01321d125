package com.yy.myuko.api.secure.encryption

import com.yy.myuko.feature.encryptionsdk.EncryptionSDK

/**
 * SDK rotation record.
 *
 * @property sdk Rotation SDK.
 * @property renegotiateAt Optional next-renegotiation time; null when none is given.
 */
data class SdkRotation(
    val sdk: EncryptionSDK,
    val renegotiateAt: Long? = null,
)
