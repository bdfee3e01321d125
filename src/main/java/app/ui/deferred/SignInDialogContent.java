/*
 * Captures five flags and a changed value so that a later two-argument call, given a Composer and
 * a boxed integer, forwards everything to SignInDialogKt.invokeRewardButtonLabel in one step.
 */
package app.ui.deferred;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.welfare.component.SignInDialogKt;

import kotlin.jvm.functions.Function2;

public final class SignInDialogContent implements Function2 {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final int changed;

    public SignInDialogContent(int changed, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Unboxing requires an Integer: a null throws NullPointerException and any other type
        // throws ClassCastException before the target is reached.
        int intValue = (Integer) changedArg;
        return SignInDialogKt.invokeRewardButtonLabel(this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, this.fifthFlag, this.changed, composer, intValue);
    }
}
