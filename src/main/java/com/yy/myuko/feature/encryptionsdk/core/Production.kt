/*
 * Caches the registered algorithm ids not marked testOnly; invalidateProdCache clears the cache so
 * the next call recomputes it.
 */
package com.yy.myuko.feature.encryptionsdk.core

@Volatile
private var prodCache: List<UByte>? = null

/** 生产可用的算法 id（已注册且非 testOnly），按注册顺序；注册变化时重算。 */
fun productionAlgorithms(): List<UByte> =
    prodCache ?: availableAlgorithms().filter { getAlgorithm(it)?.testOnly == false }.also { prodCache = it }

internal fun invalidateProdCache() {
    prodCache = null
}
