package com.yy.myuko.feature.luaparser.internal

/**
 * Binary operators with their Lua 5.3 precedence (higher binds tighter).
 */
internal enum class LuaBinaryOp(val symbol: String, val precedence: Int, val rightAssoc: Boolean = false) {
    OR("or", 1),
    AND("and", 2),
    LT("<", 3),
    GT(">", 3),
    LE("<=", 3),
    GE(">=", 3),
    NE("~=", 3),
    EQ("==", 3),
    CONCAT("..", 9, rightAssoc = true),
    ADD("+", 10),
    SUB("-", 10),
    MUL("*", 11),
    DIV("/", 11),
    IDIV("//", 11),
    MOD("%", 11),
    POW("^", 14, rightAssoc = true),
    ;

    companion object {
        /** Precedence of the unary operators: above `*`, below `^`. */
        const val UNARY_PRECEDENCE = 12

        fun of(symbol: String): LuaBinaryOp? = entries.firstOrNull { it.symbol == symbol }
    }
}
