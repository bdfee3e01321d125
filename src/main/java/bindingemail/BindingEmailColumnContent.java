/*
 * Wraps a column-body composable as a three-argument function object. The constructor captures the
 * UI state, an enabled flag and a State holder. invoke receives the ColumnScope, Composer and
 * Integer from Compose and forwards all six values to one of two content functions, chosen by
 * kind.
 */
package bindingemail;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.yy.myuko.shared.presentation.screen.bindingemail.BindEmailDialogKt;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailKt;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailUiState;

import kotlin.jvm.functions.Function3;

public final class BindingEmailColumnContent implements Function3 {
    public final int kind;
    public final boolean enabled;
    public final State state;
    public final BindingEmailUiState uiState;

    public BindingEmailColumnContent(BindingEmailUiState bindingEmailUiState, boolean z, State state, int i) {
        this.kind = i;
        this.uiState = bindingEmailUiState;
        this.enabled = z;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // kind 0 routes to the dialog content; every other value, not only 1, falls through to
        // BindingEmailKt.bindingEmailContent.
        switch (this.kind) {
            case 0:
                // obj3 is unboxed with intValue, so a null third argument throws
                // NullPointerException before the target runs.
                return BindEmailDialogKt.bindEmailDialogContent(this.uiState, this.enabled, this.state, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return BindingEmailKt.bindingEmailContent(this.uiState, this.enabled, this.state, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
