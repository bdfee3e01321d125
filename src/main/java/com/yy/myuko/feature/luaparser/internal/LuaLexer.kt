/*
 * Turns Lua source text into a token list that always ends with an EOF token, skipping whitespace
 * and comments. `tokenize` loops over the shared cursor made of `pos`, `line` and `column`. Each
 * reader starts at the current char, consumes its token through `advance` and returns it with the
 * location of its first char. Number and string tokens carry their parsed value, and malformed
 * input raises `LuaRuntimeException` with a location.
 */
package com.yy.myuko.feature.luaparser.internal

import com.yy.myuko.feature.luaparser.LuaInteger
import com.yy.myuko.feature.luaparser.LuaLocation
import com.yy.myuko.feature.luaparser.LuaNumber
import com.yy.myuko.feature.luaparser.LuaRuntimeException
import com.yy.myuko.feature.luaparser.LuaString
import com.yy.myuko.feature.luaparser.LuaValue

internal enum class LuaTokenType { NAME, KEYWORD, SYMBOL, NUMBER, STRING, EOF }

/**
 * `value` holds the parsed literal for NUMBER and STRING tokens and is null otherwise; string
 * tokens carry the fixed text <string>.
 */
internal data class LuaToken(
    val type: LuaTokenType,
    val text: String,
    val location: LuaLocation,
    val value: LuaValue? = null,
)

/**
 * Splits Lua source into tokens: names, keywords, symbols, numbers (decimal, hex, float) and
 * strings (quoted with escapes, or long brackets). Comments are skipped.
 */
internal class LuaLexer(private val text: String, private val source: String) {
    /**
     * `pos` is a 0-based index into text, while `line` and `column` are 1-based. Only `advance`
     * moves `pos` and keeps the other two in step, so every read must go through it.
     */
    private var pos = 0
    private var line = 1
    private var column = 1

    fun tokenize(): List<LuaToken> {
        val tokens = mutableListOf<LuaToken>()
        while (true) {
            skipSpaceAndComments()
            val start = location()
            if (pos >= text.length) {
                tokens += LuaToken(LuaTokenType.EOF, "<eof>", start)
                return tokens
            }
            val c = text[pos]
            // Branch order matters here. A dot followed by a digit starts a number such as .5. A [
            // starts a long string only when a valid long bracket follows; otherwise it falls
            // through to the symbols.
            tokens += when {
                c.isLetter() || c == '_' -> {
                    val word = takeWhile { it.isLetterOrDigit() || it == '_' }
                    LuaToken(if (word in KEYWORDS) LuaTokenType.KEYWORD else LuaTokenType.NAME, word, start)
                }
                c.isDigit() || (c == '.' && peek(1)?.isDigit() == true) -> readNumber(start)
                c == '"' || c == '\'' -> LuaToken(LuaTokenType.STRING, "<string>", start, LuaString(readQuoted(c, start)))
                c == '[' && (peek(1) == '[' || peek(1) == '=') && longBracketLevel() >= 0 ->
                    LuaToken(LuaTokenType.STRING, "<string>", start, LuaString(readLongBracket(start)))
                else -> {
                    val symbol = SYMBOLS.firstOrNull { text.startsWith(it, pos) }
                        ?: throw LuaRuntimeException("无法识别的字符：'$c'", start, source)
                    advance(symbol.length)
                    LuaToken(LuaTokenType.SYMBOL, symbol, start)
                }
            }
        }
    }

    private fun location() = LuaLocation(line, column, pos)

    private fun peek(offset: Int): Char? = text.getOrNull(pos + offset)

    private fun advance(count: Int = 1) {
        repeat(count) {
            if (text[pos] == '\n') {
                line++
                column = 1
            } else {
                column++
            }
            pos++
        }
    }

    private fun takeWhile(predicate: (Char) -> Boolean): String {
        val start = pos
        while (pos < text.length && predicate(text[pos])) advance()
        return text.substring(start, pos)
    }

    /**
     * A -- followed by a valid long bracket is a block comment, read like a long string. Any other
     * -- runs to the end of the line and leaves the newline to the whitespace branch.
     */
    private fun skipSpaceAndComments() {
        while (pos < text.length) {
            val c = text[pos]
            when {
                c.isWhitespace() -> advance()
                text.startsWith("--", pos) -> {
                    advance(2)
                    if (pos < text.length && text[pos] == '[' && longBracketLevel() >= 0) {
                        readLongBracket(location())
                    } else {
                        takeWhile { it != '\n' }
                    }
                }
                else -> return
            }
        }
    }

    private fun readNumber(start: LuaLocation): LuaToken {
        val from = pos
        val value: LuaValue
        // Hex digits are parsed as unsigned 64-bit and reinterpreted as a Long, so 0x10 gives 16
        // and values above the signed range wrap to negative.
        if (text.startsWith("0x", pos, ignoreCase = true)) {
            advance(2)
            val digits = takeWhile { it.isLetterOrDigit() }
            value = digits.toULongOrNull(16)?.let { LuaInteger(it.toLong()) }
                ?: throw LuaRuntimeException("数字格式错误：0x$digits", start, source)
        } else {
            takeWhile { it.isDigit() || it == '.' }
            if (pos < text.length && (text[pos] == 'e' || text[pos] == 'E')) {
                advance()
                if (pos < text.length && (text[pos] == '+' || text[pos] == '-')) advance()
                takeWhile { it.isDigit() }
            }
            val literal = text.substring(from, pos)
            // A literal with a dot or exponent is a float. A digit run that overflows Long, such
            // as 9223372036854775808, falls back to a float.
            value = if (literal.any { it == '.' || it == 'e' || it == 'E' }) {
                literal.toDoubleOrNull()?.let { LuaNumber(it) }
            } else {
                literal.toLongOrNull()?.let { LuaInteger(it) } ?: literal.toDoubleOrNull()?.let { LuaNumber(it) }
            } ?: throw LuaRuntimeException("数字格式错误：$literal", start, source)
        }
        return LuaToken(LuaTokenType.NUMBER, text.substring(from, pos), start, value)
    }

    private fun readQuoted(quote: Char, start: LuaLocation): String {
        advance()
        val out = StringBuilder()
        while (true) {
            // A raw newline inside quotes is an unterminated string. A backslash followed by a
            // newline goes to the escape branch instead.
            if (pos >= text.length || text[pos] == '\n') throw LuaRuntimeException("字符串未结束", start, source)
            val c = text[pos]
            if (c == quote) {
                advance()
                return out.toString()
            }
            if (c != '\\') {
                out.append(c)
                advance()
                continue
            }
            advance()
            val e = text.getOrNull(pos) ?: throw LuaRuntimeException("字符串未结束", start, source)
            when (e) {
                'n' -> out.append('\n')
                't' -> out.append('\t')
                'r' -> out.append('\r')
                'a' -> out.append('\u0007')
                'b' -> out.append('\b')
                'f' -> out.append('\u000C')
                'v' -> out.append('\u000B')
                '\\', '"', '\'', '\n' -> out.append(e)
                'x' -> {
                    // \x takes exactly two hex digits: advance(1) passes the first, and the shared
                    // advance at the loop end consumes the second.
                    advance()
                    val hex = text.substring(pos, minOf(pos + 2, text.length))
                    if (hex.length < 2 || !hex.all { it in "0123456789abcdefABCDEF" }) {
                        throw LuaRuntimeException("无效的转义序列：\\x$hex", location(), source)
                    }
                    out.append(hex.toInt(16).toChar())
                    advance(1)
                }
                'z' -> {
                    advance()
                    takeWhile { it.isWhitespace() }
                    // The continue skips the shared advance because takeWhile already stops on the
                    // first non-space char.
                    continue
                }
                else -> if (e.isDigit()) {
                    // Up to three decimal digits give the char of that code, so \65 gives A.
                    // Advancing one less than the digit count leaves the last digit for the shared
                    // advance.
                    val digits = text.substring(pos).takeWhile { it.isDigit() }.take(3)
                    out.append(digits.toInt().toChar())
                    advance(digits.length - 1)
                } else {
                    throw LuaRuntimeException("无效的转义序列：\\$e", location(), source)
                }
            }
            advance()
        }
    }

    /** The level of a long bracket starting at pos (`[[` is 0, `[=[` is 1), or -1 if none. */
    private fun longBracketLevel(): Int {
        // For [==[ the scan stops at index pos + 3, giving level 2; a missing second [ gives -1.
        var i = pos + 1
        while (i < text.length && text[i] == '=') i++
        return if (i < text.length && text[i] == '[') i - pos - 1 else -1
    }

    private fun readLongBracket(start: LuaLocation): String {
        val level = longBracketLevel()
        // Skips the opening bracket and finds the first matching close. It then advances through
        // the content so line and column stay correct for later tokens.
        advance(level + 2)
        val close = "]" + "=".repeat(level) + "]"
        val end = text.indexOf(close, pos)
        if (end < 0) throw LuaRuntimeException("长字符串未结束", start, source)
        var content = text.substring(pos, end)
        advance(end + close.length - pos)
        // A newline right after the opening bracket is not part of the string.
        if (content.startsWith("\r\n")) content = content.substring(2) else if (content.startsWith("\n")) content = content.substring(1)
        return content
    }

    private companion object {
        val KEYWORDS = setOf(
            "and", "break", "do", "else", "elseif", "end", "false", "for", "function", "goto", "if", "in",
            "local", "nil", "not", "or", "repeat", "return", "then", "true", "until", "while",
        )

        // Longest first, so "..." wins over ".." and ".".
        val SYMBOLS = listOf(
            "...", "..", "==", "~=", "<=", ">=", "//", "::", "<<", ">>",
            "+", "-", "*", "/", "%", "^", "#", "&", "~", "|", "<", ">", "=",
            "(", ")", "{", "}", "[", "]", ";", ":", ",", ".",
        )
    }
}
