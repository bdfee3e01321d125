/*
 * Registers a 44-byte-key algorithm named S(5u). Its factory rejects other key sizes with message
 * S(10u) and otherwise builds an N05. computeAlgorithmId repeats the registration inputs, so the
 * IDs match, and registering twice throws.
 */
package com.yy.myuko.feature.encryptionsdk.crypto

import com.yy.myuko.feature.encryptionsdk.core.AlgorithmDefinition
import com.yy.myuko.feature.encryptionsdk.core.Node
import com.yy.myuko.feature.encryptionsdk.core.computeFingerprint
import com.yy.myuko.feature.encryptionsdk.core.registerAlgorithm
import com.yy.myuko.feature.encryptionsdk.security.S

private val chaCha20IdLazy = lazy { computeAlgorithmId() }

private fun computeAlgorithmId(): UByte =
    computeFingerprint(S(5u), 44)

fun registerMagicChaCha20() {
    registerAlgorithm(AlgorithmDefinition(S(5u), keyLength = 44) { createChaCha20Node(it) })
}

private fun createChaCha20Node(key: ByteArray): Node {
    require(key.size == 44) { S(10u) }
    return N05(key)
}
