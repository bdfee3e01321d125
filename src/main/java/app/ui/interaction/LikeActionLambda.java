/*
 * Captures a notice, two no-argument callbacks and an int flag word for one like-screen notice
 * composable, which Compose invokes later with a Composer and an int. Variant 0 draws the item
 * body and any other value the row body.
 */
package app.ui.interaction;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.domain.notification.model.Notice;
import com.yy.myuko.shared.presentation.screen.interaction.LikeScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LikeActionLambda implements Function2 {
    // Selects which composable body this instance dispatches to.
    public final int variant;
    public final Notice notice;
    public final Function0 action;
    public final Function0 content;
    public final int flags;

    /**
     * function0 is stored as action and function02 as content. Both targets receive them in that
     * order, so swapping them at a call site swaps their roles without a compile error.
     */
    public LikeActionLambda(Notice notice, Function0 function0, Function0 function02, int flags, int variant) {
        this.variant = variant;
        this.notice = notice;
        this.action = function0;
        this.content = function02;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                return LikeScreenKt.likeNoticeItem(this.notice, this.action, this.content, this.flags, (Composer) p1, ((Integer) p2).intValue());
            default:
                return LikeScreenKt.likeNoticeRow(this.notice, this.action, this.content, this.flags, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
