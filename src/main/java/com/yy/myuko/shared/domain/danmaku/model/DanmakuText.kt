/*
 * Counts and truncates strings by Unicode code points rather than UTF-16 chars, so an emoji counts
 * as one and broken surrogates vanish.
 */
package com.yy.myuko.shared.domain.danmaku.model

/**
 * 取前 [maxCodePoints] 个有效码点（成对的代理项算一个码点，孤立的代理项丢弃）。
 */
internal fun String.takeValidCodePoints(maxCodePoints: Int): String {
    val out = StringBuilder()
    var count = 0
    var i = 0
    // The loop stops once maxCodePoints are taken, so "a😀b" with 2 gives "a😀".
    while (i < length && count < maxCodePoints) {
        val c = this[i]
        when {
            // A high surrogate followed by a low one is one code point: both chars are copied and
            // count rises by one.
            c.isHighSurrogate() && i + 1 < length && this[i + 1].isLowSurrogate() -> {
                out.append(c).append(this[i + 1])
                i += 2
                count++
            }
            c.isSurrogate() -> i++
            else -> {
                out.append(c)
                i++
                count++
            }
        }
    }
    return out.toString()
}

/** 有效码点数（孤立的代理项不计）。 */
internal fun String.validCodePointCount(): Int {
    var count = 0
    var i = 0
    while (i < length) {
        val c = this[i]
        if (c.isHighSurrogate() && i + 1 < length && this[i + 1].isLowSurrogate()) {
            i += 2
            count++
        } else {
            // A lone surrogate advances the index without counting, which matches how
            // takeValidCodePoints drops it.
            if (!c.isSurrogate()) count++
            i++
        }
    }
    return count
}
