/*
 * Captures one long and, on each invoke, passes it to the target chosen by kind. Kinds 0 and 1
 * call the helpers on the memory cache builder and on the context menu position provider, and
 * every other kind calls throttleWindow.
 */
package app.supplier;

import androidx.compose.foundation.contextmenu.ContextMenuPopupPositionProvider;

import coil3.memory.MemoryCache;

import com.yy.myuko.core.coroutines.flows.ThrottleKt;

import kotlin.jvm.functions.Function0;

public final class LongSupplier implements Function0 {
    public final int kind;
    public final long value;

    public LongSupplier(long value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                result = MemoryCache.Builder.a(this.value);
                break;
            case 1:
                result = ContextMenuPopupPositionProvider.a(this.value);
                break;
            default:
                result = ThrottleKt.throttleWindow(this.value);
                break;
        }
        return result;
    }
}
