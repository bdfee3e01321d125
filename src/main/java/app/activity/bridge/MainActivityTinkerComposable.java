/*
 * Adapts two MainActivityTinker render members to one two-argument function; invoke passes the
 * tinker, the first argument cast to Composer and the second unboxed to int, so a null second
 * argument throws.
 */
package app.activity.bridge;

import androidx.compose.runtime.Composer;

import com.yy.myuko.app.MainActivityTinker;

import kotlin.jvm.functions.Function2;

/** Routes MainActivityTinker's composable members through one class. @see MainActivityTinker */
public final class MainActivityTinkerComposable implements Function2 {
    public final int kind;
    public final MainActivityTinker tinker;

    public MainActivityTinkerComposable(MainActivityTinker tinker, int kind) {
        this.kind = kind;
        this.tinker = tinker;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only kind 0 reaches renderPlatformWindow; every other kind renders the app.
        switch (kind) {
            case 0: return MainActivityTinker.renderPlatformWindow(tinker, (Composer) p1, ((Integer) p2).intValue());
            default: return MainActivityTinker.renderMyukoApp(tinker, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
