package com.yy.myuko.feature.luaparser

/**
 * A value of the Lua interpreter: nil, booleans, integers, floats, strings, tables, functions, or
 * several values returned at once ([LuaMultiValue]).
 */
interface LuaValue

data class LuaBoolean(val value: Boolean) : LuaValue {
    override fun toString(): String = value.toString()

    companion object {
        val TRUE = LuaBoolean(true)
        val FALSE = LuaBoolean(false)

        fun of(value: Boolean): LuaBoolean = if (value) TRUE else FALSE
    }
}

/** A Lua 5.3 integer (64-bit). */
data class LuaInteger(val value: Long) : LuaValue {
    constructor(value: Int) : this(value.toLong())

    override fun toString(): String = value.toString()
}

/** A Lua float. */
data class LuaNumber(val value: Double) : LuaValue {
    override fun toString(): String = com.yy.myuko.feature.luaparser.internal.LuaValueStringifier.tostring(this)
}

data class LuaString(val value: String) : LuaValue {
    override fun toString(): String = value
}

/** A field of a table as handed out by iteration: the key with its value. */
interface LuaField {
    val value: LuaValue
}

/** A value that can be called from Lua. */
interface LuaCallableValue : LuaValue {
    fun call(args: List<LuaValue>, location: LuaLocation, source: String): LuaValue
}

/**
 * A function the host hands to Lua. It gets the call's arguments and returns one value or a
 * [LuaMultiValue]; wrap it with [LuaHostFunction] to store it in Lua.
 */
fun interface LuaFunction {
    fun invoke(args: List<LuaValue>): LuaValue
}

/**
 * A host [function] callable from Lua under [name]. Failures other than [LuaRuntimeException]
 * are reported at the call site.
 */
class LuaHostFunction(private val name: String, private val function: LuaFunction) : LuaCallableValue {
    override fun call(args: List<LuaValue>, location: LuaLocation, source: String): LuaValue =
        try {
            function.invoke(args)
        } catch (e: LuaRuntimeException) {
            throw e
        } catch (e: LuaErrorSignal) {
            throw e
        } catch (e: Exception) {
            throw LuaRuntimeException("$name: ${e.message ?: e::class.simpleName}", location, source, e)
        }

    override fun toString(): String = "function:builtin:$name"
}

/** Raised by Lua's `error(value)`; carries the value to `pcall` or out of the script. */
class LuaErrorSignal(val value: LuaValue) : RuntimeException(value.toString())
