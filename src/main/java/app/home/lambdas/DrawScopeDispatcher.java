/*
 * Holds a float and a long and, when invoked with a DrawScope, passes both to one of three draw
 * routines chosen by selector. Selector 0 goes to HomePageKt.drawBottomLine, 1 to DividerKt.c and
 * any other value to DividerKt.d.
 */
package app.home.lambdas;

import androidx.compose.material3.DividerKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.yy.myuko.shared.presentation.screen.main.home.HomePageKt;

import kotlin.jvm.functions.Function1;

// === Lambda dispatcher ===
public final class DrawScopeDispatcher implements Function1 {
    public final int selector;
    public final float size;
    public final long color;

    /**
     * The parameter names differ from the fields they fill: scale is stored as color and width as
     * size.
     */
    public DrawScopeDispatcher(int selector, long scale, float width) {
        this.selector = selector;
        this.size = width;
        this.color = scale;
    }

    /**
     * Always sets selector to 0, the bottom-line branch.
     */
    public DrawScopeDispatcher(long color, float size) {
        this.selector = 0;
        this.color = color;
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = selector;
        DrawScope scope = (DrawScope)obj;
        switch (i) {
            case 0: {
                long l = color;
                return HomePageKt.drawBottomLine(size, l, scope);
            }
            case 1: return DividerKt.c(size, color, scope);
            default: return DividerKt.d(size, color, scope);
        }
    }
}
