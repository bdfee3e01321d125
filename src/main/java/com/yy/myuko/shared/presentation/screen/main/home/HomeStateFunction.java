/*
 * Routes a single argument to one of nineteen functions chosen by kind, with no captured value.
 * Kinds 0 to 3 reduce particular CategoryContentState variants, kinds 4 and 5 map a Long through
 * two helpers, and kinds 6 onward reduce HomeState. The argument's expected type changes with
 * kind, so the caller must pass the matching type for the kind it built.
 */
package com.yy.myuko.shared.presentation.screen.main.home;

import kotlin.jvm.functions.Function1;

/**
 * Shared function object; {@code kind} selects which state reducer runs.
 */
public final class HomeStateFunction implements Function1 {
    public final int kind;

    public HomeStateFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts to its own type, so a mismatched argument raises ClassCastException.
        // For example, kind 1 requires a CategoryContentState.Content.
        switch (kind) {
            case 0:
                return CategoryContentStateMachine$2$1$1.reduce((CategoryContentState.Idle) obj);
            case 1:
                return CategoryContentStateMachine$2$3$1.reduce((CategoryContentState.Content) obj);
            case 2:
                return CategoryContentStateMachine$2$3$2.reduce((CategoryContentState.Content) obj);
            case 3:
                return CategoryContentStateMachine$2$6$1.reduce((CategoryContentState.Error) obj);
            case 4:
                // Kinds 4 and 5 take a Long rather than a state and call progressFor and
                // remainingFor on the same holder, so two different values come from one input.
                return HomePageKt$rememberContinueWatchingCountdownProgress$1$1.progressFor((Long) obj);
            case 5:
                return HomePageKt$rememberContinueWatchingCountdownProgress$1$1.remainingFor((Long) obj);
            case 6:
                return HomeViewModel$spec$1$1$10.reduce((HomeState) obj);
            case 7:
                return HomeViewModel$spec$1$1$11.reduce((HomeState) obj);
            case 8:
                return HomeViewModel$spec$1$1$13$1.reduce((HomeState) obj);
            case 9:
                return HomeViewModel$spec$1$1$15$1.reduce((HomeState) obj);
            case 10:
                return HomeViewModel$spec$1$1$17$1.reduce((HomeState) obj);
            case 11:
                return HomeViewModel$spec$1$1$19.reduce((HomeState) obj);
            case 12:
                return HomeViewModel$spec$1$1$20.reduce((HomeState) obj);
            case 13:
                return HomeViewModel$spec$1$1$21.reduce((HomeState) obj);
            case 14:
                return HomeViewModel$spec$1$1$3.reduce((HomeState) obj);
            case 15:
                return HomeViewModel$spec$1$1$5.reduce((HomeState) obj);
            case 16:
                return HomeViewModel$spec$1$1$7.reduce((HomeState) obj);
            case 17:
                return HomeViewModel$spec$1$1$8.reduce((HomeState) obj);
            // The default branch covers kind 18 and every out-of-range value, all of which run
            // HomeViewModel$spec$1$1$9.reduce.
            default:
                return HomeViewModel$spec$1$1$9.reduce((HomeState) obj);
        }
    }
}
