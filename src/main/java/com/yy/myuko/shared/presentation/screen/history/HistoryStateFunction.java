/*
 * Applies one of two HistoryState reducers, chosen by kind, to the incoming state.
 */
package com.yy.myuko.shared.presentation.screen.history;

import kotlin.jvm.functions.Function1;

/**
 * Shared function object; {@code kind} selects which state reducer runs.
 */
public final class HistoryStateFunction implements Function1 {
    public final int kind;

    public HistoryStateFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        HistoryState state = (HistoryState) obj;
        // Only kind 0 is tested; every nonzero kind, not just 1, runs HistoryViewModel$4.reduce.
        switch (kind) {
            case 0:
                return HistoryViewModel$2.reduce(state);
            default:
                return HistoryViewModel$4.reduce(state);
        }
    }
}
