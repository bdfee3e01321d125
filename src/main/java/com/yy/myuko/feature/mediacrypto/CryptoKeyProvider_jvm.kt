/*
 * Derives a 32-byte key from a password and salt with PBKDF2-HMAC-SHA256 at 100000 iterations, and
 * clears the spec's password copy even when derivation throws.
 */
package com.yy.myuko.feature.mediacrypto

import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * JVM 端实现（javax.crypto.SecretKeyFactory 的 PBKDF2WithHmacSHA256）。
 */
internal fun deriveKey256(password: CharArray, salt: ByteArray): ByteArray {
    val spec = PBEKeySpec(password, salt, 100000, 256)
    return try {
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded!!
    } finally {
        spec.clearPassword()
    }
}
