/*
 * Captures a list, a no-argument callback, two one-argument handlers and an int for the like
 * screen's list composables. It forwards them when Compose invokes it with a Composer and an int.
 * Variant 0 calls likeList and every other value calls likeListContent, with identical arguments.
 */
package app.ui.interaction;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.interaction.LikeScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LikeListLambda implements Function2 {
    // Selects which composable body this instance dispatches to.
    public final int variant;
    public final List items;
    public final Function0 action;
    public final Function1 primaryHandler;
    public final Function1 secondaryHandler;
    public final int value;

    /**
     * The two Function1 handlers are stored in the order given, function1 before function12, and
     * passed on in that order. The list reference is stored as received, not copied here.
     */
    public LikeListLambda(List list, Function0 function0, Function1 function1, Function1 function12, int value, int variant) {
        this.variant = variant;
        this.items = list;
        this.action = function0;
        this.primaryHandler = function1;
        this.secondaryHandler = function12;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                return LikeScreenKt.likeList(this.items, this.action, this.primaryHandler, this.secondaryHandler, this.value, (Composer) p1, ((Integer) p2).intValue());
            default:
                return LikeScreenKt.likeListContent(this.items, this.action, this.primaryHandler, this.secondaryHandler, this.value, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
