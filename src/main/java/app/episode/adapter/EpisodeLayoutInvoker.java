/*
 * Bridges a five-argument function to episode player content slots: invoke casts the first two
 * arguments to String and unboxes the last three to boolean, then hands them, together with the
 * callback and extra object captured at construction, to one of five layout members chosen by
 * kind. Kinds 0 to 3 cover the narrow, wide and narrow-full layouts and treat extra as an
 * EpisodeState; any other kind goes to the movable player wrapper and treats extra as an
 * AccountSessionSnapshot.
 */
package app.episode.adapter;

import com.yy.myuko.shared.presentation.report.AccountSessionSnapshot;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState;
import com.yy.myuko.shared.presentation.screen.episode.layout.NarrowNormalLayoutKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.WideNormalLayoutKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.NarrowFullLayoutKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.MovablePlayerWrapperKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

/**
 * Function5 taking two strings and three booleans and passing them, with the
 * callback and the extra object, to an episode layout member; {@code kind}
 * picks which member.
 */
public final class EpisodeLayoutInvoker implements Function5 {
    public final int kind;
    public final Function1 callback;
    /**
     * Its type must match kind: an EpisodeState for kinds 0 to 3, an AccountSessionSnapshot
     * otherwise, or the cast in invoke throws ClassCastException when called rather than at
     * construction.
     */
    public final Object extra;

    public EpisodeLayoutInvoker(Function1 callback, int kind, Object extra) {
        this.kind = kind;
        this.callback = callback;
        this.extra = extra;
    }
    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        switch (kind) {
            case 0: {
                String label = (String) p1;
                String lastResponse = (String) p2;
                // Unboxing throws NullPointerException when p3, p4 or p5 is null, while the two
                // strings may be null since they are only cast.
                boolean codeCopiedText = (Boolean) p3;
                boolean codeWaitText = (Boolean) p4;
                boolean danmakuBlocked = (Boolean) p5;
                return NarrowNormalLayoutKt.playerContentSlot(callback, (EpisodeState) extra, label, lastResponse,
                        codeCopiedText, codeWaitText, danmakuBlocked);
            }
            case 1: {
                String label = (String) p1;
                String lastResponse = (String) p2;
                boolean codeCopiedText = (Boolean) p3;
                boolean codeWaitText = (Boolean) p4;
                boolean danmakuBlocked = (Boolean) p5;
                return WideNormalLayoutKt.playerContentSlot(callback, (EpisodeState) extra, label, lastResponse,
                        codeCopiedText, codeWaitText, danmakuBlocked);
            }
            case 2: {
                String label = (String) p1;
                String lastResponse = (String) p2;
                boolean codeCopiedText = (Boolean) p3;
                boolean codeWaitText = (Boolean) p4;
                boolean danmakuBlocked = (Boolean) p5;
                return NarrowFullLayoutKt.playerContentSlot(callback, (EpisodeState) extra, label, lastResponse,
                        codeCopiedText, codeWaitText, danmakuBlocked);
            }
            // Uses the same layout as kind 2 but its fullscreen slot member, so kinds 2 and 3
            // differ only in which NarrowFullLayoutKt member receives the identical arguments.
            case 3: {
                String label = (String) p1;
                String lastResponse = (String) p2;
                boolean codeCopiedText = (Boolean) p3;
                boolean codeWaitText = (Boolean) p4;
                boolean danmakuBlocked = (Boolean) p5;
                return NarrowFullLayoutKt.fullscreenPlayerContentSlot(callback, (EpisodeState) extra, label,
                        lastResponse, codeCopiedText, codeWaitText, danmakuBlocked);
            }
            // Reached for any kind outside 0 to 3, for example 4 or -1, which is why extra is read
            // as an AccountSessionSnapshot here.
            default: {
                String label = (String) p1;
                String lastResponse = (String) p2;
                boolean codeCopiedText = (Boolean) p3;
                boolean codeWaitText = (Boolean) p4;
                boolean danmakuBlocked = (Boolean) p5;
                return MovablePlayerWrapperKt.playerContentSlot(callback, (AccountSessionSnapshot) extra, label,
                        lastResponse, codeCopiedText, codeWaitText, danmakuBlocked);
            }
        }
    }
}
