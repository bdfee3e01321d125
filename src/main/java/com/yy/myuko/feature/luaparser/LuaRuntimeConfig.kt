/*
 * Sets runtime limits and a switch, with defaults of 100000 steps and recursion depth 128.
 */
package com.yy.myuko.feature.luaparser

data class LuaRuntimeConfig(
    val maxSteps: Int = 100_000,
    val maxRecursionDepth: Int = 128,
    val enableStdlib: Boolean = true,
)
