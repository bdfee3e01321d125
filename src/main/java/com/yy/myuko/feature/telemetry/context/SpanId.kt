/*
 * Wraps a validated 16-hex span identifier; withTag builds one from a four-character tag prefix
 * plus random hex.
 */
package com.yy.myuko.feature.telemetry.context

@JvmInline
value class SpanId(val value: String) {
    init {
        require(value.length == 16 && value.all { it.isHexDigit() }) {
            "SpanId must be 16 hex characters"
        }
    }

    fun toShort(): String = value.take(8)
    override fun toString(): String = value

    companion object {
        fun withTag(tag: String): SpanId {
            // Non-hex characters become 'a' plus their code mod 6, e.g. 'z' (122) maps to 'c'.
            fun Char.mapHex(): Char =
                if (lowercaseChar().let { it in '0'..'9' || it in 'a'..'f' }) lowercaseChar() else ('a' + (code % 6))

            // 构造16进制前缀，4位hex可编码16位数据（2字节）
            val hexPrefix = tag.take(4).padEnd(4, '0').map { ch -> ch.mapHex() }.joinToString("")

            // 补充余下的随机hex（16 - 4 = 12）
            val suffix = randomHex(6)

            // 4 + 12 characters always pass validation.
            val id = hexPrefix + suffix
            return SpanId(id)
        }
    }
}
