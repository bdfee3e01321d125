/*
 * Packs the full argument list of one of two composable calls into a two-argument function that
 * Compose can run again later with a new Composer and int. Each constructor writes a tag into a
 * and stores its arguments in shared slots. invoke uses that tag to pick which call to rebuild and
 * how to cast the slots back. The stored fields are final, so every invocation replays the same
 * arguments; only the Composer and the int vary.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.navigation.NavHostController;

import com.yy.myuko.shared.presentation.screen.search.SearchScreenWidgets;
import com.yy.myuko.shared.presentation.screen.search.component.SearchBarKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class g_2 implements Function2 {
    /**
     * The constructor fixes this tag: 0 for the NavHostController shape and 1 for the
     * SearchScreenWidgets shape. invoke sends any non-zero value to the search bar branch.
     */
    public final int a;
    /**
     * g, h, i and j through m are typed loosely so that both shapes can share them. Their real
     * types follow only from the tag.
     */
    public final Object g;
    public final String b;
    public final Object h;
    public final Object i;
    public final String c;
    public final Function1 d;
    public final Function j;
    public final Function k;
    public final Function l;
    public final Function m;
    public final int e;
    public final int f;

    public g_2(NavHostController owner, String route, Modifier value, Alignment extra, String title, Function1 onResult, Function1 action1, Function1 action2, Function1 action3, Function1 action4, int changed, int forceRecomposition) {
        this.a = 0;
        this.g = owner;
        this.b = route;
        this.h = value;
        this.i = extra;
        this.c = title;
        this.d = onResult;
        this.j = action1;
        this.k = action2;
        this.l = action3;
        this.m = action4;
        this.e = changed;
        this.f = forceRecomposition;
    }

    /**
     * This constructor fills the slots in a different order than the first one. Here h holds a
     * String and i holds a FocusRequester, not a Modifier and an Alignment.
     */
    public g_2(SearchScreenWidgets owner, String route, String title, Function1 onResult, String value, FocusRequester extra, Function0 action1, Function0 action2, Function0 action3, Function0 action4, int changed, int forceRecomposition) {
        this.a = 1;
        this.g = owner;
        this.b = route;
        this.c = title;
        this.d = onResult;
        this.h = value;
        this.i = extra;
        this.j = action1;
        this.k = action2;
        this.l = action3;
        this.m = action4;
        this.e = changed;
        this.f = forceRecomposition;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.a;
        Composer composer = (Composer) p1;
        switch (kind) {
            case 0: {
                // invoke unboxes the second argument first. A null or non-Integer value throws
                // here, before either target is called.
                int i = (Integer) p2;
                return NavHostKt.u((NavHostController) this.g, this.b, (Modifier) this.h, (Alignment) this.i, this.c, this.d, (Function1) this.j, (Function1) this.k, (Function1) this.l, (Function1) this.m, this.e, this.f, composer, i);
            }
            default: {
                int i = (Integer) p2;
                // The casts match the second constructor's parameter types, so they hold only
                // while the tag was set by that constructor.
                return SearchBarKt.searchBarRecompose((SearchScreenWidgets) this.g, this.b, this.c, this.d, (String) this.h, (FocusRequester) this.i, (Function0) this.j, (Function0) this.k, (Function0) this.l, (Function0) this.m, this.e, this.f, composer, i);
            }
        }
    }
}
