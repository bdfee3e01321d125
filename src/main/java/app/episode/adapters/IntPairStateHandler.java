/*
 * Turns a callback taking two ints into a call that also carries three Compose state holders
 * captured at construction. Variant 0 passes the states and both unboxed ints to
 * onCustomSleepTimeSelected; any other value passes them to
 * VerticalPlayerContentKt.onProgressChanged. The state objects are held by reference, so each call
 * passes the very holders the creator supplied.
 */
package app.episode.adapters;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import com.yy.myuko.shared.presentation.screen.episode.component.MoreSettingsPanelHostKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.VerticalPlayerContentKt;

import kotlin.jvm.functions.Function2;

public final class IntPairStateHandler implements Function2 {
    // Selects the settings panel (0) or vertical player handler.
    public final int variant;
    public final MutableState optionState;
    public final MutableLongState remainingState;
    public final MutableState pickerState;

    public IntPairStateHandler(MutableState optionState, MutableLongState remainingState, MutableState pickerState, int variant) {
        this.variant = variant;
        this.optionState = optionState;
        this.remainingState = remainingState;
        this.pickerState = pickerState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                // Both arguments are unboxed, so either one being null throws NullPointerException
                // before the handler runs.
                return MoreSettingsPanelHostKt.onCustomSleepTimeSelected(this.optionState, this.remainingState, this.pickerState, ((Integer) p1).intValue(), ((Integer) p2).intValue());
            default:
                return VerticalPlayerContentKt.onProgressChanged(this.optionState, this.remainingState, this.pickerState, ((Integer) p1).intValue(), ((Integer) p2).intValue());
        }
    }
}
