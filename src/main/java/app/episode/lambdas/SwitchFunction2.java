/*
 * Captures a Function1 and a Function2 and, on each two-argument call, forwards both together with
 * the call's arguments to an episode screen target chosen by kind.
 */
package app.episode.lambdas;

import com.yy.myuko.shared.presentation.screen.episode.EpisodeScreenKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback that forwards its captured callbacks to an episode screen lambda body chosen by kind.
 */
public final class SwitchFunction2 implements Function2 {
    public final int kind;
    public final Function1 primary;
    public final Function2 secondary;

    public SwitchFunction2(int kind, Function1 primary, Function2 secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // Kind 0 expects two Strings. Every other kind expects a Long first and unboxes it, so a
        // null or non-Long p0 throws there.
        switch (kind) {
            case 0:
                return EpisodeScreenKt.reportSessionStart(primary, secondary, (String) p0, (String) p1);
            default:
                return EpisodeScreenKt.selectPlayerCode(primary, secondary, ((Long) p0).longValue(), (String) p1);
        }
    }
}
