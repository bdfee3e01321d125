/*
 * Binds a one-argument callback to a notice so the pair can be invoked later with no arguments.
 * Each invoke passes both captured values to one of six helpers chosen by the variant. Variants 0
 * to 3 go to the interaction screen; 4 and every other value go to the like screen.
 */
package app.ui.interaction;

import com.yy.myuko.shared.domain.notification.model.Notice;
import com.yy.myuko.shared.presentation.screen.interaction.InteractionScreenKt;
import com.yy.myuko.shared.presentation.screen.interaction.LikeScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NoticeActionLambda implements Function0 {
    // Selects which notice callback this instance dispatches to.
    public final int variant;
    public final Function1 callback;
    public final Notice text;

    public NoticeActionLambda(Function1 function1, Notice notice, int variant) {
        this.variant = variant;
        this.callback = function1;
        this.text = notice;
    }

    @Override
    public final Object invoke() {
        // For example, variant 5, or any out-of-range value such as -1, ends in forwardLikeNotice.
        switch (this.variant) {
            case 0:
                return InteractionScreenKt.passNotice(this.callback, this.text);
            case 1:
                return InteractionScreenKt.forwardNotice(this.callback, this.text);
            case 2:
                return InteractionScreenKt.emitNotice(this.callback, this.text);
            case 3:
                return InteractionScreenKt.deliverNotice(this.callback, this.text);
            case 4:
                return LikeScreenKt.passLikeNotice(this.callback, this.text);
            default:
                return LikeScreenKt.forwardLikeNotice(this.callback, this.text);
        }
    }
}
