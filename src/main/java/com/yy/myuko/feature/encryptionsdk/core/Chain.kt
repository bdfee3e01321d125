/*
 * Looks up each algorithm ID in the registry and passes keys[i] to that algorithm's factory, in
 * order. Extra keys are ignored, and an unknown ID throws.
 */
package com.yy.myuko.feature.encryptionsdk.core

fun buildChainFromKeys(algoIDs: List<UByte>, keys: List<ByteArray>): Chain {
    require(keys.size >= algoIDs.size) { "not enough keys (${keys.size}) for ${algoIDs.size} algorithms" }
    val nodes = algoIDs.mapIndexed { i, id ->
        val algo = getAlgorithm(id) ?: error("algorithm 0x${id.toString(16)} not found")
        algo.factory(keys[i])
    }
    return Chain(nodes)
}
