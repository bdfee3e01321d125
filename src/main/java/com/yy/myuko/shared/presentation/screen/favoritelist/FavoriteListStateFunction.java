/*
 * Applies one of eight FavoriteListState reducers, chosen by kind, to the state passed to invoke.
 * No value is captured, so the kind alone describes an instance, and every call with the same kind
 * runs the same reducer.
 */
package com.yy.myuko.shared.presentation.screen.favoritelist;

import kotlin.jvm.functions.Function1;

/**
 * Shared function object; {@code kind} selects which state reducer runs.
 */
public final class FavoriteListStateFunction implements Function1 {
    public final int kind;

    public FavoriteListStateFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The cast runs before the switch, so an argument that is not a FavoriteListState fails
        // with ClassCastException whatever the kind.
        FavoriteListState state = (FavoriteListState) obj;
        // Kinds 2 and 3 share FavoriteListViewModel$spec$1$1$18$1, but kind 2 calls reduce and
        // kind 3 calls reduceFollowUp. Kind 7 and any value outside 0 to 6 take the default
        // branch.
        switch (kind) {
            case 0:
                return FavoriteListViewModel$spec$1$1$11.reduce(state);
            case 1:
                return FavoriteListViewModel$spec$1$1$15.reduce(state);
            case 2:
                return FavoriteListViewModel$spec$1$1$18$1.reduce(state);
            case 3:
                return FavoriteListViewModel$spec$1$1$18$1.reduceFollowUp(state);
            case 4:
                return FavoriteListViewModel$spec$1$1$3.reduce(state);
            case 5:
                return FavoriteListViewModel$spec$1$1$4.reduce(state);
            case 6:
                return FavoriteListViewModel$spec$1$1$5.reduce(state);
            default:
                return FavoriteListViewModel$spec$1$1$8.reduce(state);
        }
    }
}
