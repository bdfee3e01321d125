/*
 * Holds a WelfareActivity, a flag, a callback and a changed value, then on a two-argument invoke
 * forwards them, together with the Composer and the unboxed integer, to one of two
 * WelfareHubScreenKt functions. The variant set at construction decides which one; both branches
 * receive the same captured values.
 */
package welfare;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.domain.welfare.model.WelfareActivity;
import com.yy.myuko.shared.presentation.screen.welfare.hub.WelfareHubScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* Shared lambda class; variant selects which welfare hub composable is called. */
public final class WelfareHubContent implements Function2 {
    public final int variant;
    public final WelfareActivity activity;
    public final boolean flag;
    public final Function0 callback;
    public final int changed;

    public WelfareHubContent(WelfareActivity activity, boolean flag, Function0 callback, int changed, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.flag = flag;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Variant 0 calls q, and every other value, such as 1 or 5, calls c, with the arguments in
        // identical order; a null or non-Integer second argument fails before either call.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return WelfareHubScreenKt.q(this.activity, this.flag, this.callback, this.changed, composer, intValue);
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = (Integer) changedArg;
                return WelfareHubScreenKt.c(this.activity, this.flag, this.callback, this.changed, composer2, intValue2);
        }
    }
}
