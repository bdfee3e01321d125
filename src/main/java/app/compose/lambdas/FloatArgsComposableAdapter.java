/*
 * Captures two floats, an object and an int, and forwards them with the call's two arguments. Kind
 * 0 passes them with a List to DanmakuHostState.layoutItems, and kind 1 passes them with a
 * Composer to AlertDialogKt.f.
 */
package app.compose.lambdas;

import androidx.compose.material3.AlertDialogKt;
import androidx.compose.runtime.Composer;

import com.yy.myuko.feature.danmaku.ui.DanmakuHostState;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class FloatArgsComposableAdapter implements Function2 {
    public final float first;
    public final float second;
    public final Object target;
    public final int flags;
    public final int kind;

    /**
     * Fixes kind to 1 and stores the slot lambda in target, which the default branch casts back to
     * Function2.
     */
    public FloatArgsComposableAdapter(float first, float second, Function2 slot, int changed) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.target = slot;
        this.flags = changed;
    }

    /**
     * Fixes kind to 0. The two pixel sizes become first and second and reach layoutItems in that
     * order, after the state and before flags and the incoming list.
     */
    public FloatArgsComposableAdapter(DanmakuHostState state, float unitSizePx, float contentWidthPx, int changed) {
        this.kind = 0;
        this.target = state;
        this.first = unitSizePx;
        this.second = contentWidthPx;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object input, Object number) {
        switch (this.kind) {
            case 0:
                return DanmakuHostState.layoutItems((DanmakuHostState) this.target, this.first, this.second, this.flags, (List) input, ((Integer) number).intValue());
            default:
                return AlertDialogKt.f(this.first, this.second, (Function2) this.target, this.flags, (Composer) input, ((Integer) number).intValue());
        }
    }
}
