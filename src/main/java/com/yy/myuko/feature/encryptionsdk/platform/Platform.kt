/*
 * Wraps JCA primitives: SHA-256, random bytes from one shared SecureRandom, AES-GCM, and RSA-OAEP
 * with SHA-256. Each call builds its own MessageDigest or Cipher, so no cipher state carries over
 * between calls.
 */
package com.yy.myuko.feature.encryptionsdk.platform

import java.security.KeyFactory
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec

private val random = SecureRandom()

fun sha256(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(data)

fun secureRandomBytes(size: Int): ByteArray = ByteArray(size).also(random::nextBytes)

/** AES-GCM，128 位 tag 附在密文之后。 */
fun aesGcmEncrypt(key: ByteArray, nonce: ByteArray, plaintext: ByteArray): ByteArray =
    aesGcm(Cipher.ENCRYPT_MODE, key, nonce, plaintext)

fun aesGcmDecrypt(key: ByteArray, nonce: ByteArray, ciphertext: ByteArray): ByteArray =
    aesGcm(Cipher.DECRYPT_MODE, key, nonce, ciphertext)

private fun aesGcm(mode: Int, key: ByteArray, nonce: ByteArray, data: ByteArray): ByteArray =
    Cipher.getInstance("AES/GCM/NoPadding").run {
        // The GCM tag is 128 bits; decryption throws AEADBadTagException when the ciphertext, tag,
        // key or nonce does not match.
        init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
        doFinal(data)
    }

/** RSA-OAEP（SHA-256，MGF1-SHA-256）；公钥为 X.509 DER 编码。 */
fun rsaOaepEncrypt(publicKey: ByteArray, data: ByteArray): ByteArray =
    Cipher.getInstance("RSA/ECB/OAEPPadding").run {
        // Passing OAEP_SHA256 makes both the digest and MGF1 use SHA-256, so encryption and
        // decryption have to use this same spec.
        init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(publicKey)), OAEP_SHA256)
        doFinal(data)
    }

/** RSA-OAEP 解密；私钥为 PKCS#8 DER 编码。 */
fun rsaOaepDecrypt(privateKey: ByteArray, data: ByteArray): ByteArray =
    Cipher.getInstance("RSA/ECB/OAEPPadding").run {
        init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(privateKey)), OAEP_SHA256)
        doFinal(data)
    }

private val OAEP_SHA256 = OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT)
