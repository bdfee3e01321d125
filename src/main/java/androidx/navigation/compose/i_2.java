/*
 * Holds the arguments of a composable call and replays one of three NavHostKt targets with them
 * when given a Composer and an int. The arguments are a controller, a NavGraph, a Modifier, an
 * Alignment, five Function1 values and two ints. The caller passes the tag in, rather than each
 * constructor fixing it. All three targets take the same argument list in the same order. Tag 0
 * calls NavHostKt.i, tag 1 calls NavHostKt.f, and any other value calls NavHostKt.e.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class i_2 implements Function2 {
    public final int a;

    public final NavHostController b;
    public final NavGraph c;
    public final Modifier d;
    public final Alignment e;

    public final Function1 f;
    public final Function1 g;
    public final Function1 h;
    public final Function1 i;
    public final Function1 j;

    public final int k;
    public final int l;

    /**
     * The last parameter is the branch tag, not a flag. Passing 2, or any value other than 0 and
     * 1, selects the default branch.
     */
    public i_2(NavHostController navController, NavGraph graph, Modifier modifier, Alignment alignment, Function1 builder1, Function1 builder2, Function1 builder3, Function1 builder4, Function1 builder5, int changedFlags, int changedFlags2, int i) {
        this.a = i;
        this.b = navController;
        this.c = graph;
        this.d = modifier;
        this.e = alignment;
        this.f = builder1;
        this.g = builder2;
        this.h = builder3;
        this.i = builder4;
        this.j = builder5;
        this.k = changedFlags;
        this.l = changedFlags2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The three branches differ only in the target method. Copying fields into locals first
        // does not change the values passed.
        switch (this.a) {
            case 0: {
                Composer composer = (Composer) p1;
                // The second argument must be a non-null Integer, or unboxing throws before the
                // target runs.
                int i = (Integer) p2;
                NavHostController navHostController = this.b;
                int changedFlags = this.k;
                int changedFlags2 = this.l;
                return NavHostKt.i(navHostController, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, changedFlags, changedFlags2, composer, i);
            }
            case 1: {
                Composer composer = (Composer) p1;
                int i = (Integer) p2;
                int changedFlags = this.k;
                int changedFlags2 = this.l;
                return NavHostKt.f(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, changedFlags, changedFlags2, composer, i);
            }
            default: {
                Composer composer = (Composer) p1;
                int i = (Integer) p2;
                NavHostController navHostController = this.b;
                int changedFlags = this.k;
                int changedFlags2 = this.l;
                return NavHostKt.e(navHostController, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, changedFlags, changedFlags2, composer, i);
            }
        }
    }
}
