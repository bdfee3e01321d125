package com.yy.myuko.feature.luaparser

/**
 * A scope of local variables. The root scope holds the globals; an assignment to a name no
 * scope declares goes to the root, as in Lua.
 */
internal class LuaEnvironment(private val parent: LuaEnvironment? = null) {
    private val variables = HashMap<String, LuaValue>()

    /** The `...` of the function this scope belongs to; a child scope sees its parent's. */
    var varargs: List<LuaValue> = parent?.varargs ?: emptyList()

    fun child(): LuaEnvironment = LuaEnvironment(this)

    fun define(name: String, value: LuaValue) {
        variables[name] = value
    }

    fun lookup(name: String): LuaValue {
        var scope: LuaEnvironment? = this
        while (scope != null) {
            scope.variables[name]?.let { return it }
            scope = scope.parent
        }
        return LuaNil.INSTANCE
    }

    fun assign(name: String, value: LuaValue) {
        var scope: LuaEnvironment = this
        while (true) {
            if (name in scope.variables) break
            scope = scope.parent ?: break
        }
        // A nil global is removed rather than stored.
        if (scope.parent == null && value is LuaNil) scope.variables.remove(name) else scope.variables[name] = value
    }
}
