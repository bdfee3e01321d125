/*
 * Wraps a captured function as a Function1 whose invoke forwards to one of two SuspendAnimationKt
 * helpers chosen by variant.
 */
package androidx.compose.animation.core;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class j_2 implements Function1 {
    public final Function function;
    public final int variant;

    public j_2(Function function, int variant) {
        this.variant = variant;
        this.function = function;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return SuspendAnimationKt.h((Function2) this.function, (AnimationScope) obj);
            default:
                // Here the call-time argument comes first and is cast to Long, a cast that accepts
                // null, while the stored function is passed second.
                return SuspendAnimationKt.e((Long) obj, (Function1) this.function);
        }
    }
}
