/*
 * Adapts three composable calls to Compose's two-argument lambda form, so one class can stand in
 * at several call sites. A constructor captures a long, an object and two ints. invoke later
 * receives a Composer and an Integer, and the kind field alone decides which top-level function
 * gets all six values. The second constructor fixes kind at 2, which falls into the default
 * branch.
 */
package app.ui.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.yy.myuko.core.ui.foundation.widgets.toast.ToastKt;
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastLayout;
import com.yy.myuko.shared.presentation.screen.msg.MsgCenterScreenKt;

import kotlin.jvm.functions.Function2;

public final class ComposeOverlayLambda implements Function2 {
    public final int kind;
    public final long bits;
    public final Object target;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Argument order differs from field order: i becomes changedFlags, i2 becomes defaultFlags and
     * the trailing i3 becomes kind. For example, new ComposeOverlayLambda(5, m, 0L, 1, 0) routes
     * to MsgCenterScreenKt.o with changedFlags 5 and defaultFlags 1.
     */
    public ComposeOverlayLambda(int i, Object obj, long j, int i2, int i3) {
        this.kind = i3;
        this.bits = j;
        this.target = obj;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    public ComposeOverlayLambda(ImageVector imageVector, long j, int i, int i2) {
        this.kind = 2;
        this.target = imageVector;
        this.bits = j;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int idleColor = this.changedFlags;
                int modifier = this.defaultFlags;
                Modifier previewProvider = (Modifier) this.target;
                // Kinds 0 and 1 pass bits ahead of target, so both callees take the long as their
                // first parameter.
                return MsgCenterScreenKt.o(this.bits, previewProvider, idleColor, modifier, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int idleColor2 = this.changedFlags;
                int modifier2 = this.defaultFlags;
                ToastLayout layout = (ToastLayout) this.target;
                long startColor = this.bits;
                return ToastKt.b(startColor, layout, idleColor2, modifier2, composer2, intValue2);
            // Any kind other than 0 or 1 lands here, and this branch passes target ahead of bits,
            // the reverse of the other two.
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                int startColor2 = this.changedFlags;
                int density = this.defaultFlags;
                return ToastKt.a((ImageVector) this.target, this.bits, startColor2, density, composer3, intValue3);
        }
    }
}
