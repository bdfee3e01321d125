/*
 * Captures a notice, a selection flag, four no-argument callbacks and an int flag word. When
 * Compose invokes it with a Composer and an int, it forwards them to one of two notice composables
 * in the interaction screen. The variant comes from the caller: 0 selects the item body and any
 * other value the row body.
 */
package app.ui.interaction;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.domain.notification.model.Notice;
import com.yy.myuko.shared.presentation.screen.interaction.InteractionScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InteractionContentLambda implements Function2 {
    // Selects which composable body this instance dispatches to.
    public final int variant;
    public final Notice notice;
    public final boolean selected;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final Function0 tertiaryAction;
    public final Function0 quaternaryAction;
    public final int flags;

    /**
     * The four callbacks are all Function0, so swapping two of them compiles but changes which
     * action each slot of the target receives. Keep the positional order the callers rely on.
     */
    public InteractionContentLambda(Notice notice, boolean selected, Function0 primaryAction, Function0 secondaryAction,
            Function0 tertiaryAction, Function0 quaternaryAction, int flags, int variant) {
        this.variant = variant;
        this.notice = notice;
        this.selected = selected;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.quaternaryAction = quaternaryAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both branches pass identical arguments in identical order, so changing the variant
        // changes only which composable draws the notice.
        switch (this.variant) {
            case 0:
                return InteractionScreenKt.noticeItem(this.notice, this.selected, this.primaryAction, this.secondaryAction, this.tertiaryAction, this.quaternaryAction, this.flags, (Composer) p1, ((Integer) p2).intValue());
            default:
                return InteractionScreenKt.noticeRow(this.notice, this.selected, this.primaryAction, this.secondaryAction, this.tertiaryAction, this.quaternaryAction, this.flags, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
