/*
 * Registers a keyLength-0 algorithm named S(3u) whose factory returns a fresh N03 on each call.
 * computeAlgorithmId uses the same name and length, so it matches the registered ID. Registering
 * twice throws on the duplicate.
 */
package com.yy.myuko.feature.encryptionsdk.crypto

import com.yy.myuko.feature.encryptionsdk.core.AlgorithmDefinition
import com.yy.myuko.feature.encryptionsdk.core.Node
import com.yy.myuko.feature.encryptionsdk.core.computeFingerprint
import com.yy.myuko.feature.encryptionsdk.core.registerAlgorithm
import com.yy.myuko.feature.encryptionsdk.security.S

private val base64IdLazy = lazy { computeAlgorithmId() }

private fun computeAlgorithmId(): UByte =
    computeFingerprint(S(3u), 0)

fun registerMagicBase64() {
    registerAlgorithm(AlgorithmDefinition(S(3u), keyLength = 0) { createBase64Node(it) })
}

private fun createBase64Node(key: ByteArray): Node = N03()
