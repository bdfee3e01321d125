/*
 * Produces a value on demand from one of thirty no-argument factories. They cover settings
 * defaults, MediampPlayerSurface_androidKt.a, the global interceptor's default config, platform
 * window and window size defaults, and nineteen drawable initialisers. Only kind is stored, so
 * invoke calls the selected factory again on each call and returns its result.
 */
package app.ui.adapter;

import com.yy.myuko.api.interceptor.GlobalInterceptorConfig;
import com.yy.myuko.core.ui.foundation.layout.PlatformWindowKt;
import com.yy.myuko.core.ui.foundation.layout.WindowSizeClassesKt;
import com.yy.myuko.shared.Drawable0_commonMainKt;
import com.yy.myuko.shared.presentation.screen.setting.SettingScreenKt;

import kotlin.jvm.functions.Function0;

import org.tallator.mediamp.compose.MediampPlayerSurface_androidKt;

/**
 * Argument-less supplier; kind selects which factory function produces the value.
 */
public final class PlatformValueSupplier implements Function0 {

    /**
     * Maps 0 to 4 to the five settings defaults, 5 to MediampPlayerSurface_androidKt.a, 6 to the
     * interceptor config, 7 to 9 to platform window defaults, 10 to the window size class, and 11
     * upward to the drawables.
     */
    public final int kind;

    public PlatformValueSupplier(int kind) {
        this.kind = kind;
    }

    /**
     * Nothing is cached here; whether a factory returns a shared instance depends on that factory.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return SettingScreenKt.provideSettingDefaultFirst();
            case 1:
                return SettingScreenKt.provideSettingDefaultSecond();
            case 2:
                return SettingScreenKt.provideSettingDefaultThird();
            case 3:
                return SettingScreenKt.provideSettingDefaultFourth();
            case 4:
                return SettingScreenKt.provideSettingDefaultFifth();
            case 5:
                return MediampPlayerSurface_androidKt.a();
            case 6:
                return GlobalInterceptorConfig.createDefaultConfig();
            case 7:
                return PlatformWindowKt.platformWindowDefaultFirst();
            case 8:
                return PlatformWindowKt.platformWindowDefaultSecond();
            case 9:
                return PlatformWindowKt.platformWindowDefaultThird();
            case 10:
                return WindowSizeClassesKt.defaultWindowSizeClass();
            // From here the drawable index is kind minus 10: kind 11 gives the first, kind 20 the
            // tenth and kind 28 the eighteenth.
            case 11:
                return Drawable0_commonMainKt.initDrawableFirst();
            case 12:
                return Drawable0_commonMainKt.initDrawableSecond();
            case 13:
                return Drawable0_commonMainKt.initDrawableThird();
            case 14:
                return Drawable0_commonMainKt.initDrawableFourth();
            case 15:
                return Drawable0_commonMainKt.initDrawableFifth();
            case 16:
                return Drawable0_commonMainKt.initDrawableSixth();
            case 17:
                return Drawable0_commonMainKt.initDrawableSeventh();
            case 18:
                return Drawable0_commonMainKt.initDrawableEighth();
            case 19:
                return Drawable0_commonMainKt.initDrawableNinth();
            case 20:
                return Drawable0_commonMainKt.initDrawableTenth();
            case 21:
                return Drawable0_commonMainKt.initDrawableEleventh();
            case 22:
                return Drawable0_commonMainKt.initDrawableTwelfth();
            case 23:
                return Drawable0_commonMainKt.initDrawableThirteenth();
            case 24:
                return Drawable0_commonMainKt.initDrawableFourteenth();
            case 25:
                return Drawable0_commonMainKt.initDrawableFifteenth();
            case 26:
                return Drawable0_commonMainKt.initDrawableSixteenth();
            case 27:
                return Drawable0_commonMainKt.initDrawableSeventeenth();
            case 28:
                return Drawable0_commonMainKt.initDrawableEighteenth();
            // Default supplies the nineteenth drawable for kind 29 and for any value not matched
            // above, negatives included.
            default:
                return Drawable0_commonMainKt.initDrawableNineteenth();
        }
    }
}
