/*
 * Hybrid encryption: a fresh random AES-256 key encrypts the payload with AES-GCM, and that key is
 * itself wrapped with RSA-OAEP under the recipient key. seal frames the wrapped key, nonce and
 * ciphertext, while open reads the length prefix, slices the same three fields and undoes both
 * steps.
 */
package com.yy.myuko.feature.encryptionsdk.envelope

import com.yy.myuko.feature.encryptionsdk.platform.aesGcmDecrypt
import com.yy.myuko.feature.encryptionsdk.platform.aesGcmEncrypt
import com.yy.myuko.feature.encryptionsdk.platform.rsaOaepDecrypt
import com.yy.myuko.feature.encryptionsdk.platform.rsaOaepEncrypt
import com.yy.myuko.feature.encryptionsdk.platform.secureRandomBytes

// Seal encrypts plaintext for the given RSA public key.
// Format: [uint16 BE rsaEncKeyLen][rsaEncKey][12-byte GCM nonce][GCM ciphertext+tag]
fun seal(rsaPublicKey: ByteArray, plaintext: ByteArray): ByteArray {
    // Each call draws its own key and nonce before anything is framed.
    val aesKey = secureRandomBytes(32)
    val encryptedAesKey = rsaOaepEncrypt(rsaPublicKey, aesKey)
    val nonce = secureRandomBytes(12)
    val ciphertext = aesGcmEncrypt(aesKey, nonce, plaintext) // ciphertext includes 16-byte GCM tag

    val out = ByteArray(2 + encryptedAesKey.size + 12 + ciphertext.size)
    // The two-byte length is written big-endian: for example, a 256-byte wrapped key gives 0x01,
    // 0x00.
    out[0] = ((encryptedAesKey.size ushr 8) and 0xFF).toByte()
    out[1] = (encryptedAesKey.size and 0xFF).toByte()
    encryptedAesKey.copyInto(out, 2)
    nonce.copyInto(out, 2 + encryptedAesKey.size)
    ciphertext.copyInto(out, 2 + encryptedAesKey.size + 12)
    return out
}

fun open(rsaPrivateKey: ByteArray, sealed: ByteArray): ByteArray {
    require(sealed.size >= 2) { "sealed data too short" }
    val rsaKeyLen = ((sealed[0].toInt() and 0xFF) shl 8) or (sealed[1].toInt() and 0xFF)
    // This minimum counts the 16-byte tag, so at least a tag's worth of bytes is left for GCM.
    val minLength = 2 + rsaKeyLen + 12 + 16
    require(sealed.size >= minLength) { "sealed data too short: need $minLength, got ${sealed.size}" }

    val rsaEnc = sealed.copyOfRange(2, 2 + rsaKeyLen)
    val nonce = sealed.copyOfRange(2 + rsaKeyLen, 2 + rsaKeyLen + 12)
    val ciphertext = sealed.copyOfRange(2 + rsaKeyLen + 12, sealed.size)

    val aesKey = rsaOaepDecrypt(rsaPrivateKey, rsaEnc)
    return aesGcmDecrypt(aesKey, nonce, ciphertext)
}
