package com.yy.myuko.feature.luaparser.internal

/**
 * Translates a Lua pattern into a [Regex]: `%a %d %l %s %u %w %x %p %c` (and their upper-case
 * complements), sets, `. * + - ?`, anchors, captures and `%1`-style back references.
 * `%b` and `%f` are not supported.
 */
internal object LuaPatterns {
    private val cache = object : LinkedHashMap<String, Regex>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Regex>?): Boolean = size > 64
    }

    fun toRegex(pattern: String): Regex = synchronized(cache) {
        cache.getOrPut(pattern) { Regex(translate(pattern), RegexOption.DOT_MATCHES_ALL) }
    }

    private fun translate(pattern: String): String {
        val out = StringBuilder()
        var i = 0
        // A quantifier only applies to a single-character item right before it; elsewhere
        // `* + - ?` are plain characters.
        var afterItem = false
        while (i < pattern.length) {
            val c = pattern[i]
            var item = true
            when {
                c == '^' && i == 0 -> {
                    out.append('^')
                    item = false
                }
                c == '$' && i == pattern.lastIndex -> {
                    out.append("\\z")
                    item = false
                }
                c == '%' -> {
                    val e = pattern.getOrNull(++i) ?: throw IllegalArgumentException("模式以 '%' 结尾")
                    when {
                        e.isDigit() -> out.append('\\').append(e)
                        e == 'b' || e == 'f' -> throw IllegalArgumentException("不支持的模式项：%$e")
                        else -> out.append(classFor(e) ?: Regex.escape(e.toString()))
                    }
                }
                c == '[' -> {
                    val end = setEnd(pattern, i)
                    out.append(translateSet(pattern.substring(i + 1, end)))
                    i = end
                }
                afterItem && (c == '-' || c == '*' || c == '+' || c == '?') -> {
                    out.append(if (c == '-') "*?" else c.toString())
                    item = false
                }
                c == '.' -> out.append('.')
                c == '(' || c == ')' -> {
                    out.append(c)
                    item = false
                }
                else -> out.append(Regex.escape(c.toString()))
            }
            afterItem = item
            i++
        }
        return out.toString()
    }

    /** Index of the `]` closing the set that opens at [start]. */
    private fun setEnd(pattern: String, start: Int): Int {
        var i = start + 1
        if (pattern.getOrNull(i) == '^') i++
        // A `]` right after the opening is a member.
        if (pattern.getOrNull(i) == ']') i++
        while (i < pattern.length && pattern[i] != ']') {
            if (pattern[i] == '%') i++
            i++
        }
        if (i >= pattern.length) throw IllegalArgumentException("模式中的字符集未结束")
        return i
    }

    private fun translateSet(body: String): String {
        val out = StringBuilder("[")
        var i = 0
        if (body.startsWith("^")) {
            out.append('^')
            i = 1
        }
        while (i < body.length) {
            val c = body[i]
            if (c == '%' && i + 1 < body.length) {
                val e = body[++i]
                out.append(classFor(e) ?: "\\$e")
            } else if (c == '-' && i > 0 && i < body.lastIndex) {
                out.append('-')
            } else {
                out.append(if (c.isLetterOrDigit()) c.toString() else "\\$c")
            }
            i++
        }
        return out.append(']').toString()
    }

    private fun classFor(e: Char): String? {
        val base = when (e.lowercaseChar()) {
            'a' -> "Alpha"
            'd' -> "Digit"
            'l' -> "Lower"
            's' -> "Space"
            'u' -> "Upper"
            'w' -> "Alnum"
            'x' -> "XDigit"
            'p' -> "Punct"
            'c' -> "Cntrl"
            else -> return null
        }
        return if (e.isUpperCase()) "\\P{$base}" else "\\p{$base}"
    }
}
