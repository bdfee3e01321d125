/*
 * Registers an 8-byte-key algorithm named S(1u). Its factory throws with message S(7u) for other
 * sizes and otherwise builds an N01. computeAlgorithmId matches the registered ID, and a second
 * registration throws.
 */
package com.yy.myuko.feature.encryptionsdk.crypto

import com.yy.myuko.feature.encryptionsdk.core.AlgorithmDefinition
import com.yy.myuko.feature.encryptionsdk.core.Node
import com.yy.myuko.feature.encryptionsdk.core.computeFingerprint
import com.yy.myuko.feature.encryptionsdk.core.registerAlgorithm
import com.yy.myuko.feature.encryptionsdk.security.S

private val xorIdLazy = lazy { computeAlgorithmId() }

private fun computeAlgorithmId(): UByte =
    computeFingerprint(S(1u), 8)

fun registerMagicXor() {
    registerAlgorithm(AlgorithmDefinition(S(1u), keyLength = 8) { createXorNode(it) })
}

private fun createXorNode(key: ByteArray): Node {
    require(key.size == 8) { S(7u) }
    return N01(key)
}
