/*
 * Packages the arguments of a composable call so the call can be rerun later as a two-argument
 * function. uiState, the onAction callback, the modifier and the two int flag values $$changed and
 * $$default are captured once. Each invoke then supplies a Composer and an Integer and forwards
 * everything to the restart function of the dialog or of the binding-email screen.
 */
package bindingemail;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.yy.myuko.shared.presentation.screen.bindingemail.BindEmailDialogKt;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailKt;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailUiState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BindingEmailComposable implements Function2 {
    public final int kind;
    public final int $$changed;
    public final int $$default;
    public final Modifier $modifier;
    public final Function1 $onAction;
    public final BindingEmailUiState $uiState;

    public BindingEmailComposable(BindingEmailUiState bindingEmailUiState, Function1 function1, Modifier modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.$uiState = bindingEmailUiState;
        this.$onAction = function1;
        this.$modifier = modifier;
        // These values stay the same across invocations, so every rerun receives the flags
        // captured here, not fresh ones.
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only kind 0 selects bindEmailDialogRestart; any other kind value goes to
        // bindingEmailRestart, so an unknown kind never fails here.
        switch (this.kind) {
            case 0:
                return BindEmailDialogKt.bindEmailDialogRestart(this.$uiState, this.$onAction, this.$modifier, this.$$changed, this.$$default, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return BindingEmailKt.bindingEmailRestart(this.$uiState, this.$onAction, this.$modifier, this.$$changed, this.$$default, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
