/*
 * Adapts two focus handlers of DanmakuInputBarKt to Function1 by binding a stored action and
 * MutableState and passing the callback argument as the third parameter.
 */
package app.episode.adapters;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;

import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputBarKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * With kind 0 the argument must be a FocusState. With any other kind it must be a Boolean.
 */
public final class DanmakuInputFocusFunction1 implements Function1 {
    public final int kind;
    public final Function0 action;
    public final MutableState state;

    public DanmakuInputFocusFunction1(Function0 function0, MutableState mutableState, int kind) {
        this.kind = kind;
        this.action = function0;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object action = this.action;
        Object state = this.state;
        switch (kind) {
            case 0:
                return DanmakuInputBarKt.onInputFocusChanged((Function0)action, (MutableState)state, (FocusState)arg);
            default:
                // Unboxes the argument, so a null Boolean throws here.
                return DanmakuInputBarKt.onFocusLost((Function0)action, (MutableState)state, ((Boolean)arg).booleanValue());
        }
    }
}
