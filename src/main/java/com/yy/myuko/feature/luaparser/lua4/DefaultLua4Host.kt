/*
 * Registers the `json`, `base64` and `url` global tables on a runtime, each holding host
 * functions. These functions read their first argument through arg and text, and wrap results back
 * into Lua values.
 */
package com.yy.myuko.feature.luaparser.lua4

import com.yy.myuko.feature.luaparser.LuaHostFunction
import com.yy.myuko.feature.luaparser.LuaNil
import com.yy.myuko.feature.luaparser.LuaRuntime
import com.yy.myuko.feature.luaparser.LuaString
import com.yy.myuko.feature.luaparser.LuaTable
import com.yy.myuko.feature.luaparser.LuaValue
import com.yy.myuko.feature.luaparser.internal.LuaValueStringifier
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * The host library scripts get besides the standard one: `json.encode/decode`,
 * `base64.encode/decode` and `url.encode/decode`.
 */
object DefaultLua4Host {
    /**
     * isLenient accepts relaxed JSON input in decode, and ignoreUnknownKeys matters only for
     * class-based decoding.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    fun install(runtime: LuaRuntime) {
        runtime.setGlobal("json", LuaTable().apply {
            // Encoding goes Lua value, then JsonElement through Lua4Support.toJson, then a string;
            // a function argument makes toJson throw.
            this["encode"] = LuaHostFunction("json.encode") { args ->
                LuaString(json.encodeToString(JsonElement.serializer(), Lua4Support.toJson(arg(args))))
            }
            this["decode"] = LuaHostFunction("json.decode") { args ->
                Lua4Support.fromJson(json.parseToJsonElement(text(args)))
            }
        })
        runtime.setGlobal("base64", LuaTable().apply {
            // The argument is first stringified with tostring, so a missing or nil argument
            // encodes the text "nil"; decode throws IllegalArgumentException on input that is not
            // valid Base64.
            this["encode"] = LuaHostFunction("base64.encode") { args -> LuaString(Base64.getEncoder().encodeToString(text(args).encodeToByteArray())) }
            this["decode"] = LuaHostFunction("base64.decode") { args -> LuaString(Base64.getDecoder().decode(text(args)).decodeToString()) }
        })
        runtime.setGlobal("url", LuaTable().apply {
            // URLEncoder turns spaces into `+` and a literal `+` into `%2B`, so this replace only
            // rewrites spaces to `%20`.
            this["encode"] = LuaHostFunction("url.encode") { args -> LuaString(URLEncoder.encode(text(args), "UTF-8").replace("+", "%20")) }
            this["decode"] = LuaHostFunction("url.decode") { args -> LuaString(URLDecoder.decode(text(args), "UTF-8")) }
        })
    }

    /**
     * A missing first argument is treated as nil.
     */
    private fun arg(args: List<LuaValue>): LuaValue = args.firstOrNull() ?: LuaNil.INSTANCE

    private fun text(args: List<LuaValue>): String = LuaValueStringifier.tostring(arg(args))
}
