/*
 * Wraps one danmaku host state and routes a two-argument call by kind. Kind 0 treats the arguments
 * as a Composer and a changed value, and the other kinds treat them as a List and an int.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;

import com.yy.myuko.feature.danmaku.ui.DanmakuHostKt;
import com.yy.myuko.feature.danmaku.ui.DanmakuHostState;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class DanmakuHostComposableAdapter implements Function2 {
    public final DanmakuHostState state;
    public final int kind;

    public DanmakuHostComposableAdapter(DanmakuHostState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    /**
     * The second argument is unboxed from Integer in every case, so it must be a non-null Integer.
     * Any kind other than 0 or 1 ends in collectItems.
     */
    @Override
    public final Object invoke(Object input, Object number) {
        switch (this.kind) {
            case 0:
                return DanmakuHostKt.recomposeDanmakuHostState(this.state, (Composer) input, ((Integer) number).intValue());
            case 1:
                return DanmakuHostState.processItems(this.state, (List) input, ((Integer) number).intValue());
            default:
                return DanmakuHostState.collectItems(this.state, (List) input, ((Integer) number).intValue());
        }
    }
}
