/*
 * Wraps the trace flags byte, exposing the sample bit and a two-digit lowercase hex form.
 */
package com.yy.myuko.feature.telemetry.context

/**
 * W3C 追踪标志位（VV & x01 表示采样）
 */
@JvmInline
value class TraceFlags(val value: UByte) {

    /**
     * E.g. 0x03 is sampled, 0x02 is not.
     */
    val sampled: Boolean get() = (value.toInt() and 0x01) != 0

    // 2 位十六进制（小写）
    fun toHex(): String =
        value.toString(16).padStart(2, '0')

    override fun toString(): String = toHex()

    companion object {
        val NONE = TraceFlags(0x00u)
        val SAMPLED = TraceFlags(0x01u)
    }
}
