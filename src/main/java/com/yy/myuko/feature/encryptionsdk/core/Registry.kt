/*
 * Keeps one shared table that maps a one-byte fingerprint of name and key length to each
 * definition, and records registration order for availableAlgorithms. registerAlgorithm sets the
 * ID, rejects 0 and duplicates, and then calls invalidateProdCache.
 */
package com.yy.myuko.feature.encryptionsdk.core

import com.yy.myuko.feature.encryptionsdk.platform.sha256
import com.yy.myuko.feature.encryptionsdk.security.S

private val registry = mutableMapOf<UByte, AlgorithmDefinition>()
private val knownIDs = mutableListOf<UByte>()

// 算法 ID：SHA-256 摘要的所有字节异或成一个字节
fun computeFingerprint(name: String, keyLength: Int): UByte {
    val input = "${S(12u)}.$name.$keyLength".encodeToByteArray()
    val fp = sha256(input)
    // For example, digest bytes 0x0F, 0xF0 and 0x01 alone would fold to 0xFE. Only 255 nonzero IDs
    // exist, so distinct names can collide.
    return fp.fold(0u) { acc, b -> acc xor b.toUByte() }
}

fun registerAlgorithm(def: AlgorithmDefinition) {
    // An empty name keeps the preset id, so that id must already be nonzero.
    if (def.name.isNotEmpty()) {
        def.id = computeFingerprint(def.name, def.keyLength)
    }
    require(def.id != 0.toUByte()) { "algorithm ID 0 is reserved (check name field)" }
    require(!registry.containsKey(def.id)) {
        "algorithm ID ${def.id} (0x${def.id.toString(16)}) already registered (collision for \"${def.name}\")"
    }
    registry[def.id] = def
    knownIDs.add(def.id)
    invalidateProdCache()
}

fun getAlgorithm(id: UByte): AlgorithmDefinition? = registry[id]

fun availableAlgorithms(): List<UByte> = knownIDs.toList()
