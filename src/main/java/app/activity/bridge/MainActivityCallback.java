package app.activity.bridge;

import com.yy.myuko.app.MainActivity;
import com.yy.myuko.component.koin.KoinBootDSL;

import kotlin.jvm.functions.Function1;

import org.koin.core.KoinApplication;

/**
 * Routes MainActivity's Koin setup members through one class; the kind switch
 * in {@code invoke} picks which member to call.
 */
public final class MainActivityCallback implements Function1 {
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final Object invoke(Object p1) {
        // Kind 0 configures the Koin boot DSL. Any other kind, not only 1, is treated as the
        // KoinApplication callback and casts p1 to that type.
        switch (kind) {
            case 0: return MainActivity.configureKoinBoot(activity, (KoinBootDSL) p1);
            default: return MainActivity.onKoinApplication(activity, (KoinApplication) p1);
        }
    }
}
