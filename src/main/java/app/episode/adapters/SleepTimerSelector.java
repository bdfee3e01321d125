/*
 * Handles a SleepTimerOption choice as a one-argument function. The option is forwarded together
 * with four Compose state holders captured at construction. Variant 0 goes to
 * onSleepTimerOptionSelected and any other value to VerticalPlayerContentKt.onSleepTimerSelected.
 * Both targets receive the states in the order the constructor takes them.
 */
package app.episode.adapters;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import com.yy.myuko.shared.presentation.screen.episode.component.MoreSettingsPanelHostKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.VerticalPlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.SleepTimerOption;

import kotlin.jvm.functions.Function1;

public final class SleepTimerSelector implements Function1 {
    // Selects the settings panel (0) or vertical player handler.
    public final int variant;
    public final MutableState optionState;
    public final MutableState pickerState;
    public final MutableState activeState;
    public final MutableLongState remainingState;

    public SleepTimerSelector(MutableState optionState, MutableState pickerState, MutableState activeState, MutableLongState remainingState, int variant) {
        this.variant = variant;
        this.optionState = optionState;
        this.pickerState = pickerState;
        this.activeState = activeState;
        this.remainingState = remainingState;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                // p1 is cast, not unboxed, so a null option is forwarded to the handler unchanged.
                return MoreSettingsPanelHostKt.onSleepTimerOptionSelected(this.optionState, this.pickerState, this.activeState, this.remainingState, (SleepTimerOption) p1);
            default:
                return VerticalPlayerContentKt.onSleepTimerSelected(this.optionState, this.pickerState, this.activeState, this.remainingState, (SleepTimerOption) p1);
        }
    }
}
