/*
 * Stores every argument of a composable call in a two-argument function, so Compose can replay it
 * with a new Composer and int. The tag in a picks one of two call shapes. With tag 0, p holds an
 * arbitrary object and is passed uncast next to the KClass in c. With tag 1, p must itself be a
 * KClass, and it is cast back on replay. Both constructors fill every other field the same way, so
 * only p and the tag differ between them.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

public final class h implements Function2 {
    public final int a;
    public final NavHostController b;
    public final Object p;
    public final Modifier d;
    public final Alignment e;
    public final KClass c;
    public final Map f;
    public final Function1 g;
    public final Function1 h;
    public final Function1 i;
    public final Function1 j;
    public final Function1 k;
    public final Function1 l;
    /**
     * m, n and o are forwarded unchanged as the three trailing ints. They come before the Composer
     * and the int that invoke receives.
     */
    public final int m;
    public final int n;
    public final int o;

    /**
     * Tag 0 variant: argument may be any object and is stored in p without a cast.
     */
    public h(NavHostController navController, Object argument, Modifier modifier, Alignment alignment, KClass routeClass, Map arguments, Function1 onNavigate, Function1 onBack, Function1 lambda1, Function1 lambda2, Function1 lambda3, Function1 lambda4, int changedFlags, int changedFlags2, int defaultFlags) {
        this.a = 0;
        this.b = navController;
        this.p = argument;
        this.d = modifier;
        this.e = alignment;
        this.c = routeClass;
        this.f = arguments;
        this.g = onNavigate;
        this.h = onBack;
        this.i = lambda1;
        this.j = lambda2;
        this.k = lambda3;
        this.l = lambda4;
        this.m = changedFlags;
        this.n = changedFlags2;
        this.o = defaultFlags;
    }

    /**
     * Tag 1 variant: the second and fifth parameters are both KClass. The fifth lands in p, which
     * invoke later casts back to KClass.
     */
    public h(NavHostController navController, KClass routeClass, Modifier modifier, Alignment alignment, KClass argument, Map arguments, Function1 onNavigate, Function1 onBack, Function1 lambda1, Function1 lambda2, Function1 lambda3, Function1 lambda4, int changedFlags, int changedFlags2, int defaultFlags) {
        this.a = 1;
        this.b = navController;
        this.c = routeClass;
        this.d = modifier;
        this.e = alignment;
        this.p = argument;
        this.f = arguments;
        this.g = onNavigate;
        this.h = onBack;
        this.i = lambda1;
        this.j = lambda2;
        this.k = lambda3;
        this.l = lambda4;
        this.m = changedFlags;
        this.n = changedFlags2;
        this.o = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.a;
        Composer composer = (Composer) p1;
        switch (kind) {
            case 0: {
                // invoke expects a Composer first and a non-null Integer second; otherwise these
                // casts throw before any call is made.
                int i = (Integer) p2;
                return NavHostKt.g(this.b, this.p, this.d, this.e, this.c, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, composer, i);
            }
            default: {
                int i = (Integer) p2;
                // This cast succeeds only because the tag 1 constructor accepted p as a KClass.
                return NavHostKt.h(this.b, this.c, this.d, this.e, (KClass) this.p, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, composer, i);
            }
        }
    }
}
