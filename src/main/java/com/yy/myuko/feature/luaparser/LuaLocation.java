/*
 * Immutable source position in Lua text made of a line, a column and an index; equality, hashing
 * and toString use all three fields, while only line and column have getters.
 */
package com.yy.myuko.feature.luaparser;

public final class LuaLocation {
    private final int column;
    private final int index;
    private final int line;

    public LuaLocation(int line, int column, int index) {
        this.line = line;
        this.column = column;
        this.index = index;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LuaLocation)) {
            return false;
        }
        LuaLocation luaLocation = (LuaLocation) other;
        return this.line == luaLocation.line && this.column == luaLocation.column && this.index == luaLocation.index;
    }

    public final int getColumn() {
        return this.column;
    }

    public final int getLine() {
        return this.line;
    }

    public int hashCode() {
        return Integer.hashCode(this.index) + (Integer.hashCode(this.column) + Integer.hashCode(this.line) * 31) * 31;
    }

    public String toString() {
        int line = this.line;
        int column = this.column;
        // Builds "LuaLocation(line=.., column=.., index=..)"
        return "LuaLocation(line=" + line + ", column=" + column + ", index=" + this.index + ")";
    }
}
