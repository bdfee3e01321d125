/*
 * Wraps an episode state and callback as a no-argument function that, each time it is invoked,
 * forwards both to a layout member picked by kind.
 */
package app.episode.adapter;

import com.yy.myuko.shared.presentation.screen.episode.EpisodeState;
import com.yy.myuko.shared.presentation.screen.episode.layout.NarrowNormalLayoutKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.WideNormalLayoutKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Function0 that calls an episode layout member with the state and callback;
 * {@code kind} picks which member.
 */
public final class EpisodeLayoutThunk implements Function0 {
    public final int kind;
    public final EpisodeState state;
    public final Function1 callback;

    public EpisodeLayoutThunk(EpisodeState state, Function1 callback, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
    }
    @Override
    public final Object invoke() {
        // Kind 0 calls the narrow layout's invokeStateCallback and 1 the wide layout's; any other
        // value, for example 2 or -1, calls the wide layout's emitStateAction.
        switch (kind) {
            case 0: return NarrowNormalLayoutKt.invokeStateCallback(state, callback);
            case 1: return WideNormalLayoutKt.invokeStateCallback(state, callback);
            default: return WideNormalLayoutKt.emitStateAction(state, callback);
        }
    }
}
