/*
 * Packs eight easing curves behind one Easing implementation: the variant chosen at construction
 * decides which function receives each input fraction, and that function's result is returned as
 * is.
 */
package androidx.compose.animation.core;

import com.yy.myuko.core.ui.foundation.animate.MaterialEasingKt;

public final class b implements Easing {
    public final int variant;

    @Override // androidx.compose.animation.core.Easing
    public final float transform(float f) {
        switch (this.variant) {
            case 0:
                return EasingFunctionsKt.a(f);
            case 1:
                return EasingFunctionsKt.e(f);
            case 2:
                return EasingFunctionsKt.f(f);
            case 3:
                return EasingFunctionsKt.b(f);
            case 4:
                return EasingFunctionsKt.d(f);
            case 5:
                return EasingFunctionsKt.c(f);
            case 6:
                return EasingKt.a(f);
            // Values 0 to 6 map to the library easing helpers; every other value, such as 7 or -1,
            // selects the Material transform.
            default:
                return MaterialEasingKt.materialTransform(f);
        }
    }

    public b(int variant) {
        this.variant = variant;
    }
}
