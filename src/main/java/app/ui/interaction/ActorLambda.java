/*
 * Defers drawing one actor's avatar. It holds the Actor and, when invoked with a Composer and an
 * int, calls the interaction-screen avatar for variant 0 or the like-screen avatar for any other
 * variant.
 */
package app.ui.interaction;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.domain.notification.model.Actor;
import com.yy.myuko.shared.presentation.screen.interaction.InteractionScreenKt;
import com.yy.myuko.shared.presentation.screen.interaction.LikeScreenKt;

import kotlin.jvm.functions.Function2;

public final class ActorLambda implements Function2 {
    // Selects which composable body this instance dispatches to.
    public final int variant;
    public final Actor user;

    public ActorLambda(Actor actor, int variant) {
        this.variant = variant;
        this.user = actor;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        // Both arguments are cast and unboxed before the switch, so a wrong type or a null int
        // fails whichever variant is set.
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (variant) {
            case 0:
                return InteractionScreenKt.actorAvatar(this.user, composer, intValue);
            default:
                return LikeScreenKt.likeActorAvatar(this.user, composer, intValue);
        }
    }
}
