package com.yy.myuko.feature.luaparser

import com.yy.myuko.feature.luaparser.internal.LuaParser

/**
 * Runs Lua scripts. Globals and host functions set here stay for every [execute]; each run gets
 * [LuaRuntimeConfig.maxSteps] statements afresh. Not thread-safe: one runtime per resolution.
 */
class LuaRuntime(config: LuaRuntimeConfig = LuaRuntimeConfig()) {
    private val globals = LuaEnvironment()
    private val interpreter = LuaInterpreter(config, globals)

    init {
        if (config.enableStdlib) LuaStdlib.install(globals, interpreter)
    }

    fun setGlobal(name: String, value: LuaValue) = globals.assign(name, value)

    fun getGlobal(name: String): LuaValue = globals.lookup(name)

    /** Makes [function] callable from Lua as the global [name]. */
    fun register(name: String, function: LuaFunction) = setGlobal(name, LuaHostFunction(name, function))

    /**
     * Parses and runs [script]; returns what its main chunk returns (one value, or a
     * [LuaMultiValue] for none or several). Syntax and runtime errors throw
     * [LuaRuntimeException]; `error(v)` not caught by the script throws [LuaErrorSignal].
     */
    fun execute(script: String, sourceName: String = "script"): LuaValue {
        val chunk = LuaParser(script, sourceName).parseChunk()
        interpreter.resetSteps()
        return interpreter.executeChunk(chunk, globals.child(), sourceName)
    }

    /** Calls a Lua [function] (e.g. one a script defined) with [args]. */
    fun call(function: LuaValue, args: List<LuaValue>, sourceName: String = "host"): LuaValue {
        interpreter.resetSteps()
        return interpreter.call(function, args, LuaLocation(0, 0, 0), sourceName)
    }
}
