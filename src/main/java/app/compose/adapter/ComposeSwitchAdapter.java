/*
 * Implements a Function2 that serves as the recomposition callback for three composables sharing
 * the argument shape (boolean, Function2, int, int). It stores those four values and, on each
 * call, appends the Composer and the changed int to them. It then passes all six to a function
 * chosen by kind: a in NavComposeUtils_androidKt for 0, a in the material3 BackHandler_androidKt
 * for 1, and b in the ui backhandler BackHandler_androidKt for any other value.
 */
package app.compose.adapter;

import androidx.compose.material3.internal.BackHandler_androidKt;
import androidx.compose.runtime.Composer;
import androidx.navigation.compose.internal.NavComposeUtils_androidKt;

import kotlin.jvm.functions.Function2;

/**
 * Shared recomposition lambda for (boolean, Function2, int, int) composables, selected by {@code kind}.
 */
public final class ComposeSwitchAdapter implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Function2 content;
    /**
     * The two ints are forwarded unchanged as the third and fourth arguments. Nothing here reads,
     * compares or checks them.
     */
    public final int startIndex;
    public final int endIndex;

    /**
     * Kind is the last constructor parameter here, unlike the dispatcher classes where the
     * captured value comes first.
     */
    public ComposeSwitchAdapter(boolean flag, Function2 content, int startIndex, int endIndex, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.content = content;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer $composer = (Composer) p1;
                int $changed = (Integer) p2;
                // These copies into locals change nothing observable, because the fields are
                // final.
                int start = startIndex;
                int end = endIndex;
                return NavComposeUtils_androidKt.a(flag, content, start, end, $composer, $changed);
            }
            case 1: {
                Composer $composer2 = (Composer) p1;
                int $changed2 = (Integer) p2;
                int start2 = startIndex;
                int end2 = endIndex;
                return BackHandler_androidKt.a(flag, content, start2, end2, $composer2, $changed2);
            }
            // Any kind other than 0 and 1 lands here. The class name matches the one in case 1 but
            // sits in a different package, so it is written fully qualified.
            default: {
                Composer $composer3 = (Composer) p1;
                int $changed3 = (Integer) p2;
                int start3 = startIndex;
                int end3 = endIndex;
                return androidx.compose.ui.backhandler.BackHandler_androidKt.b(flag, content, start3, end3, $composer3, $changed3);
            }
        }
    }
}
