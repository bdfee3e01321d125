package com.yy.myuko.feature.luaparser.internal

import com.yy.myuko.feature.luaparser.LuaLocation

/**
 * Formats an error as `source:line:column: message`.
 */
internal fun buildMessage(message: String, location: LuaLocation, source: String): String =
    "$source:${location.line}:${location.column}: $message"
