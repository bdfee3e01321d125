/*
 * Defers a session action until it is invoked. It captures a Function1 and a SessionOverview, and
 * when called with no arguments it hands both to one of two MsgCenterScreenKt functions chosen by
 * kind.
 */
package app.ui.lambdas2;

import com.yy.myuko.shared.domain.notification.model.SessionOverview;
import com.yy.myuko.shared.presentation.screen.msg.MsgCenterScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SessionActionLambda implements Function0 {
    public final int kind;
    public final Function1 onSelect;
    public final SessionOverview session;

    /**
     * kind is the last parameter here; 0 selects MsgCenterScreenKt.d and any other value selects
     * MsgCenterScreenKt.f.
     */
    public SessionActionLambda(Function1 onSelect, SessionOverview session, int i) {
        this.kind = i;
        this.onSelect = onSelect;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function1 onSelect = this.onSelect;
                SessionOverview session = this.session;
                return MsgCenterScreenKt.d(onSelect, session);
            default:
                Function1 onSelect2 = this.onSelect;
                SessionOverview session2 = this.session;
                return MsgCenterScreenKt.f(onSelect2, session2);
        }
    }
}
