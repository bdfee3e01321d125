package app.activity.bridge;

import com.yy.myuko.app.MainActivityTinker;
import com.yy.myuko.component.koin.KoinBootDSL;

import kotlin.jvm.functions.Function1;

import org.koin.core.KoinApplication;

/**
 * Routes MainActivityTinker's Koin setup members through one class; the kind
 * switch in {@code invoke} picks which member to call.
 */
public final class MainActivityTinkerCallback implements Function1 {
    public final int kind;
    public final MainActivityTinker tinker;

    public MainActivityTinkerCallback(MainActivityTinker tinker, int kind) {
        this.kind = kind;
        this.tinker = tinker;
    }
    @Override
    public final Object invoke(Object p1) {
        // Only kind 0 reaches configureKoinBoot. Every other value, including negatives, goes to
        // onKoinApplication, so p1 must then be a KoinApplication or the cast fails.
        switch (kind) {
            case 0: return MainActivityTinker.configureKoinBoot(tinker, (KoinBootDSL) p1);
            default: return MainActivityTinker.onKoinApplication(tinker, (KoinApplication) p1);
        }
    }
}
