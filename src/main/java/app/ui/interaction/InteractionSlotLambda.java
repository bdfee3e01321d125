/*
 * Defers drawing one part of a notice. It holds the notice, a no-argument action, a one-argument
 * handler and an int. On invoke with a Composer and an int, it calls the interaction screen's
 * header for variant 0 or its content body for any other variant.
 */
package app.ui.interaction;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.domain.notification.model.Notice;
import com.yy.myuko.shared.presentation.screen.interaction.InteractionScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InteractionSlotLambda implements Function2 {
    // Selects which composable body this instance dispatches to.
    public final int variant;
    public final Notice notice;
    public final Function0 action;
    public final Function1 onChange;
    public final int state;

    /**
     * Arguments keep their positions in both targets, so the int given here always arrives right
     * before the Composer.
     */
    public InteractionSlotLambda(Notice notice, Function0 action, Function1 function1, int state, int variant) {
        this.variant = variant;
        this.notice = notice;
        this.action = action;
        this.onChange = function1;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                return InteractionScreenKt.noticeHeader(this.notice, this.action, this.onChange, this.state, (Composer) p1, ((Integer) p2).intValue());
            default:
                return InteractionScreenKt.noticeContent(this.notice, this.action, this.onChange, this.state, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
