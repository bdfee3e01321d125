/*
 * Singleton Lua nil value: any LuaNil counts as equal, hashing uses a fixed constant, and toString
 * delegates to the shared stringifier's debug form.
 */
package com.yy.myuko.feature.luaparser;

import com.yy.myuko.feature.luaparser.internal.LuaValueStringifier;

public final class LuaNil implements LuaValue {
    public static final LuaNil INSTANCE = new LuaNil();

    private LuaNil() {
    }

    public boolean equals(Object other) {
        return this == other || (other instanceof LuaNil);
    }

    public int hashCode() {
        return -1981829750;
    }

    public String toString() {
        return LuaValueStringifier.INSTANCE.debug(this);
    }
}
