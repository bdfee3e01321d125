package com.yy.myuko.feature.telemetry.context

/**
 * W3C Trace Context 兼容的 Traceparent（VV-TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT-PPPPPPPPPPPPPPPP-FF）
 */
data class TraceParent(
    private val version: UByte = 0x00u,
    private val traceId: TraceId,
    private val parentId: SpanId,
    private val flags: TraceFlags
) {
    /**
     * Default version with SAMPLED flags gives 00-<traceId>-<spanId>-01, 55 characters in all.
     */
    override fun toString(): String =
        buildString {
            // V: 1 字节版本，两位小写 hex
            append(version.toString(16).padStart(2, '0'))
            append('-')
            // TTTT... 32hex
            append(traceId.value)
            append('-')
            // PPPP... 16hex
            append(parentId.value)
            append('-')
            // FF: 标志，两位小写 hex
            append(flags.toHex())
        }

    companion object
}
