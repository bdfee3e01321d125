/*
 * Registers a 16-byte-key algorithm named S(2u). Its factory throws with message S(8u) for other
 * sizes and otherwise builds an N02. computeAlgorithmId uses the same inputs as registration, and
 * a repeated registration throws.
 */
package com.yy.myuko.feature.encryptionsdk.crypto

import com.yy.myuko.feature.encryptionsdk.core.AlgorithmDefinition
import com.yy.myuko.feature.encryptionsdk.core.Node
import com.yy.myuko.feature.encryptionsdk.core.computeFingerprint
import com.yy.myuko.feature.encryptionsdk.core.registerAlgorithm
import com.yy.myuko.feature.encryptionsdk.security.S

private val rc4IdLazy = lazy { computeAlgorithmId() }

private fun computeAlgorithmId(): UByte =
    computeFingerprint(S(2u), 16)

fun registerMagicRc4() {
    registerAlgorithm(AlgorithmDefinition(S(2u), keyLength = 16) { createRc4Node(it) })
}

private fun createRc4Node(key: ByteArray): Node {
    require(key.size == 16) { S(8u) }
    return N02(key)
}
