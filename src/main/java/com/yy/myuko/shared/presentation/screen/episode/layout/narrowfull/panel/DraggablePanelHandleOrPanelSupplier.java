/*
 * A no-argument function whose variant picks the delegate. Variant 0 passes the captured
 * one-argument function to invokeHandler. Any other variant passes the captured panel state to
 * readPanelState. invoke returns the delegate's result.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DraggablePanelHandleOrPanelSupplier implements Function0 {
    public final int variant;
    public final Object captured;

    public DraggablePanelHandleOrPanelSupplier(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The captured object must match the cast for its variant, or invoke throws
        // ClassCastException.
        switch (this.variant) {
            case 0:
                return DraggablePanelHandleKt$DraggablePanelHandle$1$1.invokeHandler((Function1) this.captured);
            default:
                return DraggablePanelKt$DraggablePanel$2$1.readPanelState((DraggablePanelState) this.captured);
        }
    }
}
