package com.yy.myuko.feature.encryptionsdk.security

import com.yy.myuko.feature.encryptionsdk.platform.sha256

private val vault = mutableMapOf<UShort, VaultEntry>()

// Vault XOR key: SHA-256 of the concatenated key parts.
private val vaultKey: ByteArray by lazy { sha256(byteArrayOf() + byteArrayOf()) }

fun vaultRegister(id: UShort, encrypted: ByteArray) {
    vault[id] = VaultEntry(encrypted)
}

// Returns the decrypted string registered under id ("" if none), caching the result.
@Suppress("unused")
fun S(id: UShort): String {
    val e = vault[id] ?: return ""
    e.cached?.let { return it }
    synchronized(e) {
        e.cached?.let { return it }
        val s = xorDecrypt(e.data, vaultKey).decodeToString()
        e.cached = s
        return s
    }
}

private fun xorDecrypt(data: ByteArray, key: ByteArray): ByteArray = xorEncrypt(data, key)
private fun xorEncrypt(data: ByteArray, key: ByteArray): ByteArray {
    val result = ByteArray(data.size)
    for (i in data.indices) {
        result[i] = (data[i].toInt() xor key[i % key.size].toInt()).toByte()
    }
    return result
}
