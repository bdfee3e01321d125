/*
 * Builds the send-code input field body as a Function3. The text field state, the verify-code
 * text, an enabled flag and the send-code State are captured at construction, and Compose later
 * invokes the object with a ColumnScope, Composer and Integer. kind 0 forwards to
 * BindEmailDialogKt.sendCodeFieldContent and every other value to
 * BindingEmailKt.sendCodeFieldContent, and both receive the same seven arguments in the same
 * order.
 */
package bindingemail;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.yy.myuko.shared.presentation.screen.bindingemail.BindEmailDialogKt;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailKt;

import kotlin.jvm.functions.Function3;

public final class BindingEmailFieldStateContent implements Function3 {
    public final int kind;
    public final boolean enabled;
    public final State sendCodeState$delegate;
    /**
     * Holds a reference to the caller's TextFieldState, so edits made through either reference are
     * visible through the other.
     */
    public final TextFieldState textFieldState;
    public final String verifyCodeText;

    /**
     * kind is the last constructor parameter, while invoke branches on it first.
     */
    public BindingEmailFieldStateContent(TextFieldState textFieldState, String str, boolean z, State state, int i) {
        this.kind = i;
        this.textFieldState = textFieldState;
        this.verifyCodeText = str;
        this.enabled = z;
        this.sendCodeState$delegate = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return BindEmailDialogKt.sendCodeFieldContent(this.textFieldState, this.verifyCodeText, this.enabled, this.sendCodeState$delegate, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return BindingEmailKt.sendCodeFieldContent(this.textFieldState, this.verifyCodeText, this.enabled, this.sendCodeState$delegate, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
