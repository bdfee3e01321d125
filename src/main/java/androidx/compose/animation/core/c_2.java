/*
 * Defers one of two zero-argument calls until invoke, holding the receiver in target and choosing
 * the call by variant.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class c_2 implements Function0 {
    public final Object target;
    public final int variant;

    public c_2(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return InfiniteTransition$run$1$1.b((CoroutineScope) this.target);
            // Any variant other than 0 casts target to SeekableTransitionState, so a mismatched
            // target raises ClassCastException when invoke runs, not at construction.
            default:
                return SeekableTransitionState.a((SeekableTransitionState) this.target);
        }
    }
}
