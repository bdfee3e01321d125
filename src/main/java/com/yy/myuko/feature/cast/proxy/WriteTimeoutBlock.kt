/*
 * Runs the given suspend block in place and returns its result.
 */
package com.yy.myuko.feature.cast.proxy

internal suspend fun <T> writeTimeoutBlock(block: suspend () -> T): T =
    block()
