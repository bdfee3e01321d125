/*
 * Registers a 16-byte-key algorithm named S(4u). Its factory rejects other sizes with message
 * S(9u) and otherwise builds an N04. computeAlgorithmId matches the registered ID, and calling
 * registerMagicTea twice throws.
 */
package com.yy.myuko.feature.encryptionsdk.crypto

import com.yy.myuko.feature.encryptionsdk.core.AlgorithmDefinition
import com.yy.myuko.feature.encryptionsdk.core.Node
import com.yy.myuko.feature.encryptionsdk.core.computeFingerprint
import com.yy.myuko.feature.encryptionsdk.core.registerAlgorithm
import com.yy.myuko.feature.encryptionsdk.security.S

private val teaIdLazy = lazy { computeAlgorithmId() }

private fun computeAlgorithmId(): UByte =
    computeFingerprint(S(4u), 16)

fun registerMagicTea() {
    registerAlgorithm(AlgorithmDefinition(S(4u), keyLength = 16) { createTeaNode(it) })
}

private fun createTeaNode(key: ByteArray): Node {
    require(key.size == 16) { S(9u) }
    return N04(key)
}
