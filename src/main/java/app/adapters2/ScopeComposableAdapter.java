/*
 * Wraps one captured TextFieldState as a three-argument Compose slot function. invoke receives a
 * layout scope, the Composer and the changed flags, and passes them after the state to the text
 * field content that kind selects.
 */
package app.adapters2;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.feedback.commit.FeedbackScreenKt;
import com.yy.myuko.shared.presentation.screen.profileedit.ProfileEditScreenKt;
import com.yy.myuko.shared.presentation.screen.reset.ResetPassWordKt;

import kotlin.jvm.functions.Function3;

public final class ScopeComposableAdapter implements Function3 {
    public final int kind;
    /**
     * Passed as the first argument to every target, so each instance renders against the same
     * field state on every call.
     */
    public final TextFieldState state;

    public ScopeComposableAdapter(TextFieldState textFieldState, int kind) {
        this.kind = kind;
        this.state = textFieldState;
    }

    /**
     * The changed argument is unboxed from Integer, so it must not be null. Only kind 1 needs a
     * RowScope, and all other kinds expect a ColumnScope. Any kind above 3 or below 0 draws the
     * password field.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                ColumnScope columnScope = (ColumnScope) scopeObject;
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                return FeedbackScreenKt.invokeTextFieldSlot(this.state, columnScope, composer, intValue);
            case 1:
                return ProfileEditScreenKt.textFieldRowContent(this.state, (RowScope) scopeObject, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 2:
                return ResetPassWordKt.accountFieldContent(this.state, (ColumnScope) scopeObject, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 3:
                return ResetPassWordKt.codeFieldContent(this.state, (ColumnScope) scopeObject, (Composer) composerObject, ((Integer) changedObject).intValue());
            default:
                return ResetPassWordKt.passwordFieldContent(this.state, (ColumnScope) scopeObject, (Composer) composerObject, ((Integer) changedObject).intValue());
        }
    }
}
