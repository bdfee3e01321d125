/*
 * Adapts a click on a string into a call that also carries a captured Compose State and two
 * callbacks, so the click site needs none of them. The State is passed as the holder itself, not
 * as a snapshot of its value taken at construction.
 */
package app.episode.lambdas;

import androidx.compose.runtime.State;

import com.yy.myuko.shared.presentation.screen.episode.EpisodeScreenKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 routes EpisodeScreenKt.reportCategoryTagClick and
 * kind 1 routes EpisodeScreenKt.reportTagClick, both taking the captured
 * state and callbacks plus the clicked string.
 */
public final class SwitchFunction1State implements Function1 {
    public final int kind;
    public final State state;
    public final Function1 onClick;
    public final Function2 onChange;

    public SwitchFunction1State(State state, Function1 onClick, Function2 onChange, int kind) {
        this.kind = kind;
        this.state = state;
        this.onClick = onClick;
        this.onChange = onChange;
    }

    @Override
    public Object invoke(Object p0) {
        // p0 must be a String or null, and any other type throws ClassCastException.
        switch (kind) {
            case 0:
                return EpisodeScreenKt.reportCategoryTagClick(state, onClick, onChange, (String) p0);
            default:
                return EpisodeScreenKt.reportTagClick(state, onClick, onChange, (String) p0);
        }
    }
}
