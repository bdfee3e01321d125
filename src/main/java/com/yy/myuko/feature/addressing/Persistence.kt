package com.yy.myuko.feature.addressing

/**
 * Byte storage the addressing client keeps its resolved topology in, by key.
 */
interface Persistence {
    fun store(key: String, value: ByteArray)

    fun load(key: String): ByteArray?

    fun remove(key: String)
}
