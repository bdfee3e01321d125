/*
 * Runs scripts through LuaRuntime. The first is a play-URL script that uses the DefaultLua4Host
 * globals and a host-registered sign function. The second exercises language features returned as
 * multiple values, and the third hits the configured step and recursion limits along with syntax
 * and runtime errors. Kotlin values enter through setGlobal and register, and results come back as
 * LuaTable or LuaMultiValue, read by key or as an array.
 */
package com.yy.myuko.feature.luaparser

import com.yy.myuko.feature.luaparser.lua4.DefaultLua4Host
import com.yy.myuko.feature.luaparser.lua4.Lua4Support
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A server-supplied Lua script turns the original URL into play URLs. */
@RunWith(RobolectricTestRunner::class)
class LuaRuntimeTest {

    @Test
    fun resolvesPlayUrlScriptWithHostSign() {
        val runtime = LuaRuntime()
        DefaultLua4Host.install(runtime)
        val signed = mutableListOf<String>()
        // sign joins its arguments with | and prefixes sig-, for example sign("play",
        // "abc123:1080p") gives sig-play|abc123:1080p; each joined string is also recorded so the
        // call count can be checked.
        runtime.register("sign") { args -> LuaString("sig-" + args.joinToString("|") { it.toString() }.also { signed += it }) }
        // The script's pattern captures abc123 from this URL's path.
        runtime.setGlobal("originalUrl", LuaString("https://cdn.example/v/abc123.m3u8?t=9"))
        val result = runtime.execute(
            """
            local id = originalUrl:match("/v/(%w+)%.m3u8")
            local conf = json.decode('{"qualities":[{"code":"720p","w":1280},{"code":"1080p","w":1920}]}')
            table.sort(conf.qualities, function(a, b) return a.w > b.w end)
            local out = {}
            for i, q in ipairs(conf.qualities) do
              local s = sign("play", id .. ":" .. q.code)
              out[#out + 1] = { code = q.code, url = string.format("https://cdn.example/%s/%s.m3u8?s=%s", q.code, id, s) }
            end
            return { qualities = out, headers = { Referer = "https://cdn.example/" } }
            """.trimIndent(),
        ) as LuaTable
        val qualities = (result["qualities"] as LuaTable).arrayValues().map { it as LuaTable }
        // The script sorts by w in descending order, so 1080p (w 1920) comes before 720p (w 1280).
        assertEquals(listOf("1080p", "720p"), qualities.map { it["code"].toString() })
        assertEquals("https://cdn.example/1080p/abc123.m3u8?s=sig-play|abc123:1080p", qualities[0]["url"].toString())
        assertEquals(mapOf("Referer" to "https://cdn.example/"), Lua4Support.toStringMap(result["headers"]))
        // Two signs mean one call per quality.
        assertEquals(2, signed.size)
    }

    @Test
    fun languageRules() {
        val runtime = LuaRuntime()
        val r = runtime.execute(
            """
            local function fib(n) if n < 2 then return n end return fib(n - 1) + fib(n - 2) end
            local t = setmetatable == nil and {} or {}
            local s = 0
            for i = 10, 1, -3 do s = s + i end
            local ok, err = pcall(function() error("boom") end)
            local parts = {}
            for k, v in string.gmatch("a=1, b=2", "(%a+)=(%d+)") do parts[#parts + 1] = k .. v end
            local g = ("x-y-z"):gsub("-", "+")
            return fib(10), 7 // 2, 7 / 2, s, ok, err, table.concat(parts, ";"), g, 2^10, "10" + 1
            """.trimIndent(),
        ) as LuaMultiValue
        // Traced values: the loop 10,1,-3 sums 10+7+4+1=22, 7//2 floors to 3 while 7/2 is 3.5,
        // 2^10 is a float and prints 1024.0, "10"+1 coerces to 11, and g keeps only gsub's first
        // result. For index 5, pcall's message is cut before boom and to 9 characters, so only
        // script:5: is compared.
        assertEquals(
            listOf("55", "3", "3.5", "22", "false", "script:5:", "a1;b2", "x+y+z", "1024.0", "11"),
            r.values.map { it.toString() }.mapIndexed { i, v -> if (i == 5) v.substringBefore("boom").take(9) else v },
        )
    }

    @Test
    fun limitsAndErrorsStopTheScript() {
        // Small limits make the endless loop and the unbounded recursion fail quickly.
        val runtime = LuaRuntime(LuaRuntimeConfig(maxSteps = 1_000, maxRecursionDepth = 16))
        // Each script must throw LuaRuntimeException with a message containing the expected text;
        // the last case shows that pcall does not catch the step limit.
        for ((script, expected) in listOf(
            "while true do end" to "执行步数超出限制",
            "local function f() return f() + 1 end return f()" to "调用层级超出限制",
            "local x = nil; return x.y" to "尝试索引 nil 值",
            "return 1 +" to "此处应为 名称",
            "pcall(function() while true do end end)" to "执行步数超出限制",
        )) {
            try {
                runtime.execute(script)
                // fail is reached only when a script returns normally, and its AssertionError is
                // not caught by the LuaRuntimeException handler.
                fail(script)
            } catch (e: LuaRuntimeException) {
                assertTrue("$script -> ${e.message}", e.message.contains(expected))
            }
        }
    }
}
