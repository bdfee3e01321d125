/*
 * A one-argument function that casts its input to CastState and sends it to one of two cast spec
 * transforms. Selector 0 picks the first, and any other value picks the second.
 */
package com.yy.myuko.shared.presentation.screen.cast;

import kotlin.jvm.functions.Function1;

public final class CastStateDispatcher implements Function1 {
    public final int selector;

    public CastStateDispatcher(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0:
                return CastStateMachineSpec$spec$1$1$2$2$2.b((CastState) value);
            default:
                return CastStateMachineSpec$spec$1$1$3.a((CastState) value);
        }
    }
}
