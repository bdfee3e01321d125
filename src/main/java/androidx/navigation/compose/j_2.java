/*
 * Wraps one of two NavHostKt functions as a one-argument callback on an
 * AnimatedContentTransitionScope. It binds a ComposeNavigator, two Function1 values and a
 * MutableState captured when it is built.
 */
package androidx.navigation.compose;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class j_2 implements Function1 {
    public final int a;
    public final ComposeNavigator b;
    public final Function1 c;
    public final Function1 d;
    public final MutableState e;

    /**
     * kind 0 routes to NavHostKt.C, and any other value routes to NavHostKt.b. The same four
     * captured values are passed either way.
     */
    public j_2(ComposeNavigator navigator, Function1 onEnter, Function1 onExit, MutableState visibleState, int kind) {
        this.a = kind;
        this.b = navigator;
        this.c = onEnter;
        this.d = onExit;
        this.e = visibleState;
    }

    @Override
    public final Object invoke(Object p1) {
        int kind = this.a;
        AnimatedContentTransitionScope transitionScope = (AnimatedContentTransitionScope) p1;
        switch (kind) {
            case 0: {
                return NavHostKt.C(this.b, this.c, this.d, this.e, transitionScope);
            }
            default:
                return NavHostKt.b(this.b, this.c, this.d, this.e, transitionScope);
        }
    }
}
