/*
 * Adapts one captured object into a LuaFunction that can be called with an argument list. The type
 * of target must match kind, because invoke casts it without checking.
 */
package app.playback;

import com.yy.myuko.feature.luaparser.LuaFunction;
import com.yy.myuko.feature.luaparser.LuaRuntime;
import com.yy.myuko.feature.luaparser.LuaTable;
import com.yy.myuko.feature.luaparser.LuaValue;
import com.yy.myuko.feature.luaparser.lua4.Lua4Support;
import com.yy.myuko.shared.domain.playback.usecase.PlayUrlResolveUseCase;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

// Several LuaFunction lambdas merged into one class; kind selects which body runs on the captured target.
public final class LuaDispatchFunction implements LuaFunction {
    public final int kind;
    /**
     * Kind 0 expects a Function2 callback, 1 an Iterator, 2 an int array and any other kind a
     * LuaTable. A mismatched pair is not caught at construction and throws ClassCastException on
     * the first call.
     */
    public final Object target;

    public LuaDispatchFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final LuaValue invoke(List args) {
        // The argument list is passed through unchanged, and each branch returns the LuaValue its
        // static helper produces.
        switch (this.kind) {
            case 0: return PlayUrlResolveUseCase.invokeLuaCallback((Function2) this.target, args);
            case 1: return LuaRuntime.nextFromIterator((Iterator) this.target, args);
            case 2: return LuaRuntime.invokeWithCounter((int[]) this.target, args);
            default: return Lua4Support.invokeWithTable((LuaTable) this.target, args);
        }
    }
}
