package com.yy.myuko.core.io

/**
 * A size in bytes; [toString] prints it in the largest fitting unit with up to two decimals, e.g.
 * "512 B", "1.5 KB", "2.25 GB".
 */
@JvmInline
value class FileSize(val inBytes: Long) {
    override fun toString(): String {
        var value = inBytes.toDouble()
        var unit = 0
        while (value >= 1024 && unit < UNITS.lastIndex) {
            value /= 1024
            unit++
        }
        if (unit == 0) return "$inBytes B"
        var rounded = Math.round(value * 100) / 100.0
        if (rounded >= 1024 && unit < UNITS.lastIndex) {
            rounded = Math.round(rounded / 1024 * 100) / 100.0
            unit++
        }
        val text = if (rounded % 1.0 == 0.0) rounded.toLong().toString() else rounded.toString()
        return "$text ${UNITS[unit]}"
    }

    companion object {
        private val UNITS = listOf("B", "KB", "MB", "GB", "TB")

        val Long.bytes: FileSize get() = FileSize(this)
    }
}
