/*
 * Holds one ciphertext and a volatile slot for its plaintext once decrypted.
 */
package com.yy.myuko.feature.encryptionsdk.security

/** Vault 中的一条：密文与首次解出后缓存的明文。 */
internal class VaultEntry(val data: ByteArray) {
    @Volatile
    var cached: String? = null
}
