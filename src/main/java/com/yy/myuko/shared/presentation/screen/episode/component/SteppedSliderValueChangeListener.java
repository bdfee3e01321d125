/*
 * A one-argument function that unboxes its Float argument and returns what onValueChange gives for
 * it, along with the captured pointer-event scope and step count.
 */
package com.yy.myuko.shared.presentation.screen.episode.component;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;

import kotlin.jvm.functions.Function1;

public final class SteppedSliderValueChangeListener implements Function1 {
    public final AwaitPointerEventScope scope;
    public final int stepCount;

    public SteppedSliderValueChangeListener(AwaitPointerEventScope scope, int stepCount) {
        this.scope = scope;
        this.stepCount = stepCount;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null or non-Float argument throws here, before onValueChange runs.
        return SteppedSliderKt$SteppedSlider$1$1$1.onValueChange(this.scope, this.stepCount, ((Float) obj).floatValue());
    }
}
