/*
 * The thrown text combines message, location and source, while the overridden message property
 * returns only the raw text.
 */
package com.yy.myuko.feature.luaparser

import com.yy.myuko.feature.luaparser.internal.buildMessage

class LuaRuntimeException(
    override val message: String,
    private val location: LuaLocation,
    private val source: String,
    override val cause: Throwable? = null,
) : RuntimeException(buildMessage(message, location, source), cause)
