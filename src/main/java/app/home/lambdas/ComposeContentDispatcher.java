/*
 * Holds captured values for one of two composable content callbacks and replays them when invoke
 * receives a layout scope, a Composer and an int. The constructor that is used fixes the selector,
 * and with it the types that invoke casts action and item back to. Selector 0 uses a Function0 and
 * a ContinueWatchingItem, and selector 1 uses a List and a MyukoColorScheme.
 */
package app.home.lambdas;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.yy.myuko.core.ui.foundation.theme.MyukoColorScheme;
import com.yy.myuko.shared.domain.playhistory.model.ContinueWatchingItem;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalSpeedPanelKt;
import com.yy.myuko.shared.presentation.screen.main.home.HomePageKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// === Lambda dispatcher ===
public final class ComposeContentDispatcher implements Function3 {
    public final int selector;
    public final float size;
    /**
     * Typed as Object because it holds either a Function0 or a List, depending on the constructor;
     * invoke casts it according to selector.
     */
    public final Object action;
    public final Function1 callback;
    public final Object item;

    public ComposeContentDispatcher(float size, Function0 action, Function1 callback, ContinueWatchingItem item) {
        this.selector = 0;
        this.size = size;
        this.action = action;
        this.callback = callback;
        this.item = item;
    }

    public ComposeContentDispatcher(List action, float size, Function1 callback, MyukoColorScheme item) {
        this.selector = 1;
        this.action = action;
        this.size = size;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (selector) {
            case 0: {
                // The third argument is unboxed from Integer into an int, so a null value there
                // throws NullPointerException.
                ColumnScope columnScope = (ColumnScope)obj; Composer composer = (Composer)obj2; int i = (Integer)obj3;
                return HomePageKt.continueWatchingCardContent(size, (Function0)action, callback, (ContinueWatchingItem)item, columnScope, composer, i);
            }
            default: {
                // The constructors set only 0 or 1, so this branch serves the List and
                // MyukoColorScheme constructor and expects a BoxScope rather than a ColumnScope.
                BoxScope boxScope = (BoxScope)obj; Composer composer = (Composer)obj2; int i = (Integer)obj3;
                return VerticalSpeedPanelKt.invokePanelCardContent((List)action, size, callback, (MyukoColorScheme)item, boxScope, composer, i);
            }
        }
    }
}
