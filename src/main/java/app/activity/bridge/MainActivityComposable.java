/*
 * Adapts two MainActivity render members to one two-argument function; invoke passes the activity,
 * the first argument cast to Composer and the second unboxed to int.
 */
package app.activity.bridge;

import androidx.compose.runtime.Composer;

import com.yy.myuko.app.MainActivity;

import kotlin.jvm.functions.Function2;

/** Routes MainActivity's composable members through one class. @see MainActivity */
public final class MainActivityComposable implements Function2 {
    public final int kind;
    public final MainActivity activity;

    public MainActivityComposable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only kind 0 selects the platform window; any other value falls to renderMyukoApp.
        switch (kind) {
            case 0: return MainActivity.renderPlatformWindow(activity, (Composer) p1, ((Integer) p2).intValue());
            default: return MainActivity.renderMyukoApp(activity, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
