/*
 * Defers an episode layout text action until it is invoked: the tag, callback and state captured
 * at construction are passed unchanged to one of four layout members, chosen by kind, each time
 * invoke runs with no arguments.
 */
package app.episode.adapter;

import com.yy.myuko.shared.presentation.screen.episode.EpisodeState;
import com.yy.myuko.shared.presentation.screen.episode.layout.NarrowNormalLayoutKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.WideNormalLayoutKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Function0 that calls an episode layout member with a string, a Function2 and
 * the state; {@code kind} picks which member.
 */
public final class EpisodeLayoutDeferred implements Function0 {
    /**
     * 0 and 1 select the narrow layout's primary and secondary action, 2 the wide layout's primary
     * action, and any other value, negatives included, the wide secondary action.
     */
    public final int kind;
    public final String tag;
    public final Function2 callback;
    public final EpisodeState state;
    public EpisodeLayoutDeferred(String tag, Function2 callback, EpisodeState state, int kind) {
        this.kind = kind;
        this.tag = tag;
        this.callback = callback;
        this.state = state;
    }
    /**
     * Returns whatever the chosen member returns; nothing here caches or alters it.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                EpisodeState state = this.state;
                return NarrowNormalLayoutKt.onTextAction(tag, callback, state);
            }
            case 1: {
                EpisodeState state = this.state;
                return NarrowNormalLayoutKt.onSecondaryTextAction(tag, callback, state);
            }
            case 2: {
                EpisodeState state = this.state;
                return WideNormalLayoutKt.onTextAction(tag, callback, state);
            }
            default: {
                EpisodeState state = this.state;
                return WideNormalLayoutKt.onSecondaryTextAction(tag, callback, state);
            }
        }
    }
}
