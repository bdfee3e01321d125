/*
 * Holds a flag and two no-argument actions and, when invoked with no arguments, passes all three
 * to one of two targets chosen by classId and returns that call's result.
 */
package app.lambdas2;

import com.yy.myuko.shared.presentation.screen.episode.layout.narrownormal.NarrowNormalPlayerContentKt;
import com.yy.myuko.shared.presentation.widget.UpdateDialogKt;

import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Function0 {
    public final int classId;
    public final boolean flag;
    public final Function0 firstAction;
    public final Function0 secondAction;

    public ActionLambda(boolean flag, Function0 firstAction, Function0 secondAction, int classId) {
        this.classId = classId;
        this.flag = flag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any nonzero classId selects NarrowNormalPlayerContentKt.a, not just 1. Only zero reaches
        // UpdateDialogKt.e, and both targets take the same argument types.
        if (this.classId != 0) {
            return NarrowNormalPlayerContentKt.a(this.flag, this.firstAction, this.secondAction);
        }
        Function0 onDismiss = this.secondAction;
        return UpdateDialogKt.e(this.flag, this.firstAction, onDismiss);
    }
}
