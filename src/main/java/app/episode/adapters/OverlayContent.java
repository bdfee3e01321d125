/*
 * Supplies a composable overlay body as a Function2 over a Composer and an int. It forwards the
 * captured content, size, finish callback and changed-flag value. Variant 0 treats content as a
 * String and calls centerLabel; any other value treats it as HeartData and calls heartContent.
 */
package app.episode.adapters;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.episode.component.PlayerCenterOverlayKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.component.DoubleTapLikeEffectKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.component.HeartData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OverlayContent implements Function2 {
    // Selects the center label (0) or heart effect body.
    public final int variant;
    /**
     * Typed Object so one class can hold either a label string or HeartData. The branch taken must
     * match what was stored, or the cast fails at invoke time.
     */
    public final Object content;
    public final float size;
    public final Function0 onFinished;
    public final int changedFlags;

    public OverlayContent(int changedFlags, float size, Function0 onFinished, int variant, Object content) {
        this.variant = variant;
        this.content = content;
        this.size = size;
        this.onFinished = onFinished;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return PlayerCenterOverlayKt.centerLabel((String) this.content, this.size, this.onFinished, this.changedFlags, composer, intValue);
            default:
                Composer composer2 = (Composer) p1;
                int intValue2 = ((Integer) p2).intValue();
                return DoubleTapLikeEffectKt.heartContent((HeartData) this.content, this.size, this.onFinished, this.changedFlags, composer2, intValue2);
        }
    }
}
