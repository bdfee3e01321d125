/*
 * Wraps a Pair and a kind code as a no-argument callback that passes the stored pair to one of two
 * static helpers each time it is invoked.
 */
package app.adapters;

import coil3.ComponentRegistry;
import coil3.util.UtilsKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class ComponentPairThunk implements Function0 {
    public final int kind;
    public final Pair pair;

    public ComponentPairThunk(Pair pair, int kind) {
        this.kind = kind;
        this.pair = pair;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 reaches the builder helper; any other value, including negatives, goes to
        // the utility helper.
        switch (this.kind) {
            case 0:
                return ComponentRegistry.Builder.a(pair);
            default:
                return UtilsKt.a(pair);
        }
    }
}
