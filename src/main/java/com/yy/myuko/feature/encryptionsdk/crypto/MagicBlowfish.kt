/*
 * Registers a 16-byte-key algorithm named S(6u). Its factory throws with message S(11u) on any
 * other key size and otherwise builds an N06. computeAlgorithmId gives the same ID that
 * registration assigns, and a second registration throws.
 */
package com.yy.myuko.feature.encryptionsdk.crypto

import com.yy.myuko.feature.encryptionsdk.core.AlgorithmDefinition
import com.yy.myuko.feature.encryptionsdk.core.Node
import com.yy.myuko.feature.encryptionsdk.core.computeFingerprint
import com.yy.myuko.feature.encryptionsdk.core.registerAlgorithm
import com.yy.myuko.feature.encryptionsdk.security.S

private val blowfishIdLazy = lazy { computeAlgorithmId() }

private fun computeAlgorithmId(): UByte =
    computeFingerprint(S(6u), 16)

fun registerMagicBlowfish() {
    registerAlgorithm(AlgorithmDefinition(S(6u), keyLength = 16) { createBlowfishNode(it) })
}

private fun createBlowfishNode(key: ByteArray): Node {
    require(key.size == 16) { S(11u) }
    return N06(key)
}
