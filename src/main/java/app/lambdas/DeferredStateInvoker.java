/*
 * Defers one of three handlers until invoked and holds every argument they need in six untyped
 * fields. The general constructor takes an explicit selector, while the typed constructor fixes
 * selector 2 for the narrow full layout back press. invoke casts each field to the parameter type
 * of the chosen handler, so a field's meaning changes with the selector. With selector 0, primary
 * is a Function1 and secondary a String; with selector 1, primary is a WelfareTask and the other
 * five are Function0 values.
 */
package app.lambdas;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.MutableState;

import com.yy.myuko.shared.domain.welfare.model.WelfareTask;
import com.yy.myuko.shared.presentation.screen.auth.AuthScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentState;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.NarrowFullLayoutKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.DraggablePanelState;
import com.yy.myuko.shared.presentation.screen.welfare.WelfareContentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredStateInvoker implements Function0 {
    // Chooses which of the bundled lambda bodies runs
    public final int selector;
    public final Object secondary;
    public final Object primary;
    public final Object stateOne;
    public final Object stateTwo;
    public final Object stateThree;
    public final Object stateFour;

    /**
     * Takes values in primary, secondary, then state order and stores them unchecked. A mismatch
     * with the selector shows up as ClassCastException only when invoke runs.
     */
    public DeferredStateInvoker(Object primaryValue, Object secondaryValue, Object stateOneValue, Object stateTwoValue, Object stateThreeValue, Object stateFourValue, int selector) {
        this.selector = selector;
        this.primary = primaryValue;
        this.secondary = secondaryValue;
        this.stateOne = stateOneValue;
        this.stateTwo = stateTwoValue;
        this.stateThree = stateThreeValue;
        this.stateFour = stateFourValue;
    }

    /**
     * This signature puts secondary first, unlike the general constructor. Its parameter types let
     * the compiler check what the general constructor leaves to runtime casts.
     */
    public DeferredStateInvoker(CommentState secondaryValue, Function1 primaryValue, DraggablePanelState stateOneValue, DraggablePanelState stateTwoValue, MutableState stateThreeValue, MutableState stateFourValue) {
        this.selector = 2;
        this.secondary = secondaryValue;
        this.primary = primaryValue;
        this.stateOne = stateOneValue;
        this.stateTwo = stateTwoValue;
        this.stateThree = stateThreeValue;
        this.stateFour = stateFourValue;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: {
                TextFieldState stateOne = (TextFieldState) this.stateOne;
                TextFieldState stateTwo = (TextFieldState) this.stateTwo;
                // Registration submission receives the callback, a String and four text field
                // states, in that order. All four states are cast before the call.
                return AuthScreenKt.submitRegister((Function1) primary, (String) secondary, stateOne, stateTwo, (TextFieldState) stateThree, (TextFieldState) stateFour);
            }
            case 1: {
                WelfareTask welfareTask = (WelfareTask) primary;
                Function0 stateOne = (Function0) this.stateOne;
                Function0 stateTwo = (Function0) this.stateTwo;
                // Unlike case 0, primary here holds the data, a WelfareTask, and secondary holds
                // one of the five Function0 callbacks.
                return WelfareContentKt.handleWelfareTaskClick(welfareTask, (Function0) secondary, stateOne, stateTwo, (Function0) stateThree, (Function0) stateFour);
            }
            default: {
                DraggablePanelState stateOne = (DraggablePanelState) this.stateOne;
                DraggablePanelState stateTwo = (DraggablePanelState) this.stateTwo;
                // Every selector other than 0 and 1 reaches the back-press handler, so values from
                // the general constructor must also carry comment and panel state types.
                return NarrowFullLayoutKt.handleBackPress((CommentState) secondary, (Function1) primary, stateOne, stateTwo, (MutableState) stateThree, (MutableState) stateFour);
            }
        }
    }
}
