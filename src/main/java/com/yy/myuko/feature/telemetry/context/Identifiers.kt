/*
 * Provides the hex-digit check and the random hex generator used by the identifier value classes.
 */
package com.yy.myuko.feature.telemetry.context

import kotlin.random.Random

/**
 * Accepts uppercase too, unlike the lowercase output of randomHex.
 */
fun Char.isHexDigit(): Boolean = this in '0'..'9' || this in 'a'..'f' || this in 'A'..'F'

// length 为字节数，结果为 2 * length 位小写 hex
fun randomHex(length: Int): String =
    ByteArray(length).apply { Random.nextBytes(this) }
        .joinToString(separator = "") { it.toInt().and(0xFF).toString(16).padStart(2, '0') }
