/*
 * Provides the verify-code input field body as a Function3 for a ColumnScope lambda. The captured
 * text field state, verify-code text, full UI state and send-code State are combined with the
 * ColumnScope, Composer and Integer that Compose supplies. kind 0 uses the BindEmailDialogKt field
 * and any other value uses the BindingEmailKt field.
 */
package bindingemail;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.yy.myuko.shared.presentation.screen.bindingemail.BindEmailDialogKt;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailKt;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailUiState;

import kotlin.jvm.functions.Function3;

public final class BindingEmailTextFieldContent implements Function3 {
    public final int kind;
    public final State sendCodeState$delegate;
    public final TextFieldState textFieldState;
    /**
     * The send-code field gets only an enabled flag, but this field receives the uiState object
     * passed at construction. The field is final, so showing a different state object needs a new
     * instance.
     */
    public final BindingEmailUiState uiState;
    public final String verifyCodeText;

    public BindingEmailTextFieldContent(TextFieldState textFieldState, String str, BindingEmailUiState bindingEmailUiState, State state, int i) {
        this.kind = i;
        this.textFieldState = textFieldState;
        this.verifyCodeText = str;
        this.uiState = bindingEmailUiState;
        this.sendCodeState$delegate = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // obj3 is unboxed with intValue, so a null third argument throws
                // NullPointerException before either target runs.
                return BindEmailDialogKt.verifyCodeFieldContent(this.textFieldState, this.verifyCodeText, this.uiState, this.sendCodeState$delegate, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return BindingEmailKt.verifyCodeFieldContent(this.textFieldState, this.verifyCodeText, this.uiState, this.sendCodeState$delegate, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
