/*
 * Captures two floats and applies them, per kind, to the single incoming argument. Kinds 0 and 4
 * expect a Density, and kinds 1 to 3 expect an InspectorInfo.
 */
package app.compose.lambdas;

import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.unit.Density;

import com.yy.myuko.feature.danmaku.ui.InteractiveDanmakuKt;
import com.yy.myuko.shared.presentation.widget.SliderCaptchaDialogKt;

import kotlin.jvm.functions.Function1;

public final class FloatInspectorAdapter implements Function1 {
    public final float first;
    public final float second;
    public final int kind;

    /**
     * kind is passed in directly. Any value outside 0 to 3 reaches the default branch and needs a
     * Density argument.
     */
    public FloatInspectorAdapter(float first, float second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The cast depends only on kind, so an InspectorInfo given to kind 0 or to any kind above 3
     * throws ClassCastException before a target runs.
     */
    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return InteractiveDanmakuKt.toOffset(this.first, this.second, (Density) value);
            case 1:
                return OffsetKt.c(this.first, this.second, (InspectorInfo) value);
            case 2:
                return OffsetKt.a(this.first, this.second, (InspectorInfo) value);
            case 3:
                return PaddingKt.a(this.first, this.second, (InspectorInfo) value);
            default:
                return SliderCaptchaDialogKt.toOffset(this.first, this.second, (Density) value);
        }
    }
}
