/*
 * Applies one of three AllFilmState reducers, chosen by kind, to the state given to invoke. No
 * other value is captured.
 */
package com.yy.myuko.shared.presentation.screen.film;

import kotlin.jvm.functions.Function1;

/**
 * Shared function object; {@code kind} selects which state reducer runs.
 */
public final class AllFilmStateFunction implements Function1 {
    public final int kind;

    public AllFilmStateFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        AllFilmState state = (AllFilmState) obj;
        // Kinds 0 and 1 select explicit reducers. Kind 2 and every other value, including
        // out-of-range ones, use the default branch.
        switch (kind) {
            case 0:
                return AllFilmViewModel$spec$1$1$12.reduce(state);
            case 1:
                return AllFilmViewModel$spec$1$1$13.reduce(state);
            default:
                return AllFilmViewModel$spec$1$1$2$1.reduce(state);
        }
    }
}
