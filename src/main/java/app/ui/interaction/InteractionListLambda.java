/*
 * Captures the full argument set of a notice list composable: a list of notices, the selected
 * notice, two no-argument callbacks, five one-argument handlers and an int flag word. When Compose
 * invokes it with a Composer and an int, it forwards this set to one of two list composables.
 * Variant 0 calls noticeList and any other value calls interactionList, each with the same eleven
 * arguments in the same order.
 */
package app.ui.interaction;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.domain.notification.model.Notice;
import com.yy.myuko.shared.presentation.screen.interaction.InteractionScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InteractionListLambda implements Function2 {
    // Selects which composable body this instance dispatches to.
    public final int variant;
    public final List notices;
    public final Notice selectedNotice;
    public final Function0 primaryAction;
    public final Function1 primaryHandler;
    public final Function1 secondaryHandler;
    public final Function1 tertiaryHandler;
    public final Function1 quaternaryHandler;
    public final Function0 secondaryAction;
    public final Function1 quinaryHandler;
    public final int flags;

    /**
     * The callback types follow a fixed pattern: Function0, four Function1, Function0, then
     * Function1. Handlers of the same type can be swapped without a compile error, so new call
     * sites must keep this exact positional order.
     */
    public InteractionListLambda(List notices, Notice selectedNotice, Function0 primaryAction, Function1 primaryHandler,
            Function1 secondaryHandler, Function1 tertiaryHandler, Function1 quaternaryHandler, Function0 secondaryAction,
            Function1 quinaryHandler, int flags, int variant) {
        this.variant = variant;
        this.notices = notices;
        this.selectedNotice = selectedNotice;
        this.primaryAction = primaryAction;
        this.primaryHandler = primaryHandler;
        this.secondaryHandler = secondaryHandler;
        this.tertiaryHandler = tertiaryHandler;
        this.quaternaryHandler = quaternaryHandler;
        this.secondaryAction = secondaryAction;
        this.quinaryHandler = quinaryHandler;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                // The Composer and boxed int from Compose are appended after the captured flags. A
                // null second argument fails on unboxing before either list is drawn.
                return InteractionScreenKt.noticeList(this.notices, this.selectedNotice, this.primaryAction, this.primaryHandler, this.secondaryHandler, this.tertiaryHandler, this.quaternaryHandler, this.secondaryAction, this.quinaryHandler, this.flags, (Composer) p1, ((Integer) p2).intValue());
            default:
                return InteractionScreenKt.interactionList(this.notices, this.selectedNotice, this.primaryAction, this.primaryHandler, this.secondaryHandler, this.tertiaryHandler, this.quaternaryHandler, this.secondaryAction, this.quinaryHandler, this.flags, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
