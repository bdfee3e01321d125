/*
 * Adapts four scoped composable bodies to the three-argument content lambda Compose calls with a
 * scope receiver, a Composer and an int. Values a body needs are captured at construction in four
 * untyped slots plus one boolean, and invoke casts each slot to the type its selected target takes
 * before appending the three call arguments. Slot meaning depends on the selector, so whoever sets
 * a selector must fill the slots in the way that case reads them. Two constructors fix selectors 0
 * and 1; selector 2 and the default come only from the general constructor.
 */
package app.compose.adapters2;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.yy.myuko.feature.danmaku.ui.DanmakuHostState;
import com.yy.myuko.shared.presentation.component.exchange.ExchangeBottomSheetKt;
import com.yy.myuko.shared.presentation.component.exchange.ExchangeViewModel;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.VerticalPlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrownormal.NarrowNormalPlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem;
import com.yy.myuko.shared.presentation.screen.search.component.SearchHistoryKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.tallator.mediamp.MediampPlayer;

/* Dispatches a scoped composable callback to one of several targets chosen by the selector. */
public final class SwitchingFunction3 implements Function3 {
    public final int selector;
    /**
     * Slot contents vary by selector: first holds the exchange view model for 0, a MutableState
     * for 1, the episode state for 2 and the media player for the default.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The boolean sits at a different position in each target's argument list (fourth for selector
     * 0, third for 1, fifth for 2 and the default), so moving a call between targets needs care.
     */
    public final boolean flag;

    /**
     * General constructor; nothing checks that the slot objects match the selector, so a mismatch
     * only shows up as ClassCastException once invoke runs.
     */
    public SwitchingFunction3(int selector, Object first, Object second, Object third, Object fourth, boolean flag) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flag = flag;
    }

    /**
     * p3 is unboxed with intValue, so a null third argument throws NullPointerException before any
     * target runs.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.selector) {
            case 0: {
                ColumnScope columnScope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                // Reads the slots in the order first, second, third, flag, fourth, which is the
                // parameter order of the selector 0 constructor.
                return ExchangeBottomSheetKt.exchangeSheetContent((ExchangeViewModel) this.first, (Function0) this.second, (Function0) this.third, this.flag, (State) this.fourth, columnScope, composer, intValue);
            }
            case 1: {
                BoxWithConstraintsScope boxWithConstraintsScope = (BoxWithConstraintsScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                return SearchHistoryKt.searchHistoryContent((MutableState) this.first, (List) this.second, this.flag, (Function1) this.third, (MutableState) this.fourth, boxWithConstraintsScope, composer, intValue);
            }
            case 2: {
                BoxScope boxScope = (BoxScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                return VerticalPlayerContentKt.renderVerticalPlayerContent((EpisodeState) this.first, (EpisodeUiItem) this.second, (DanmakuHostState) this.third, (MediampPlayer) this.fourth, this.flag, boxScope, composer, intValue);
            }
            // Any selector other than 0, 1 or 2 lands here, expecting a MediampPlayer in first and
            // Function0 values in the other three slots.
            default: {
                BoxScope boxScope = (BoxScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                return NarrowNormalPlayerContentKt.showBottomBar((MediampPlayer) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, this.flag, boxScope, composer, intValue);
            }
        }
    }

    /**
     * Fixes selector 1; the five arguments map to first, second, flag, third and fourth, the same
     * order case 1 passes them on.
     */
    public SwitchingFunction3(MutableState mutableState, List list, boolean flag, Function1 function1, MutableState otherState) {
        this.selector = 1;
        this.first = mutableState;
        this.second = list;
        this.flag = flag;
        this.third = function1;
        this.fourth = otherState;
    }

    /**
     * Fixes selector 0; the two actions go into second and third and the State into fourth,
     * matching what case 0 casts them to.
     */
    public SwitchingFunction3(ExchangeViewModel viewModel, Function0 firstAction, Function0 secondAction, boolean flag, State state) {
        this.selector = 0;
        this.first = viewModel;
        this.second = firstAction;
        this.third = secondAction;
        this.flag = flag;
        this.fourth = state;
    }
}
