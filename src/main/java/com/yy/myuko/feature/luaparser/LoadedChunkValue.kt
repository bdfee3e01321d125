/*
 * Exposes a chunk loaded at runtime as a callable Lua value, and each call runs it under the
 * interpreter's call-depth guard.
 */
package com.yy.myuko.feature.luaparser

import com.yy.myuko.feature.luaparser.internal.LuaChunk

internal class LoadedChunkValue(
    private val name: String,
    private val chunk: LuaChunk,
    private val closure: LuaEnvironment,
    private val interpreter: LuaInterpreter,
    private val sourceName: String,
) : LuaCallableValue {
    /**
     * The arguments reach the chunk only as varargs, set on a new child of closure before
     * executeChunk runs.
     */
    override fun call(args: List<LuaValue>, location: LuaLocation, source: String): LuaValue {
        return interpreter.withCallDepth(location, source) {
            val function = closure.child()
            function.varargs = args
            interpreter.executeChunk(chunk, function, sourceName)
        }
    }

    override fun toString(): String {
        return "function:load:$name"
    }
}
