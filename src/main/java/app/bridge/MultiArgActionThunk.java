/*
 * Lets twelve callbacks, each needing four captured values, share one Function0 class. The values
 * are kept untyped in four slots, and invoke casts them back for the target picked by the
 * selector. Slot names do not follow constructor parameter positions: the general constructors
 * store into first and third, then second and fourth in differing order. invoke then reads the
 * slots in whatever order each target needs. Anyone adding a target must pick the constructor
 * whose storage order matches the read order in its case.
 */
package app.bridge;

import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.composer.gapbuffer.SlotReader;
import androidx.compose.runtime.composer.gapbuffer.changelist.ChangeList;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;

import com.multiplatform.webview.web.WebViewStateKt;
import com.yy.myuko.core.system.util.MonoTasker;
import com.yy.myuko.core.ui.navigation.MyukoNavigator;
import com.yy.myuko.feature.danmaku.ui.DanmakuHostKt;
import com.yy.myuko.feature.danmaku.ui.DanmakuHostState;
import com.yy.myuko.feature.videoplayer.ui.PlayerControllerState;
import com.yy.myuko.feature.videoplayer.ui.gesture.GestureFamily;
import com.yy.myuko.feature.videoplayer.ui.gesture.GestureIndicatorState;
import com.yy.myuko.feature.videoplayer.ui.gesture.PlayerGestureHostKt;
import com.yy.myuko.feature.videoplayer.ui.progress.MediaProgressSliderKt;
import com.yy.myuko.feature.videoplayer.ui.progress.PlayerProgressSliderState;
import com.yy.myuko.shared.presentation.screen.auth.component.RegisterPageKt;
import com.yy.myuko.shared.presentation.screen.calendar.FilmUiModel;
import com.yy.myuko.shared.presentation.screen.calendar.component.FilmCardKt;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.NarrowFullLayoutKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.DraggablePanelState;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

import kotlinx.coroutines.CoroutineScope;

import org.tallator.mediamp.MediampPlayer;

// Zero-argument callbacks that capture four objects; the selector picks the target
// and the order in which the captured objects are passed on.
public final class MultiArgActionThunk implements Function0 {
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Fixes the selector at 7 and stores the arguments in slot order. Case 7 in invoke reads them
     * as first, second, third, fourth, so the gesture host receives them exactly as passed here.
     */
    public MultiArgActionThunk(GestureFamily gestureFamily, PlayerControllerState controllerState, State firstState, State secondState) {
        this.selector = 7;
        this.first = gestureFamily;
        this.second = controllerState;
        this.third = firstState;
        this.fourth = secondState;
    }

    /**
     * The second argument goes into third and the third argument into second. Selectors 0, 5 and
     * the default read first, third, second, fourth, so with this constructor their targets get
     * the values in the order given here. When the third and fourth arguments are statically a
     * MutableState and a State, Java chooses this overload over the all-Object one because it is
     * more specific.
     */
    public MultiArgActionThunk(Object first, Object third, MutableState second, State fourth, int selector) {
        this.selector = selector;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }

    /**
     * Stores the positional arguments as first, third, fourth, second. Selectors 1–4, 6 and 8–10
     * read the slots in that same order, so their targets receive the values in the order passed
     * here. For example, new MultiArgActionThunk(map, a, b, c, 6) ends up calling
     * WebViewStateKt.c(map, a, b, c).
     */
    public MultiArgActionThunk(Object first, Object third, Object fourth, Object second, int selector) {
        this.selector = selector;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
    }

    @Override
    public Object invoke() {
        // Every case casts each slot when invoke runs, so a value of the wrong type for the chosen
        // selector fails with ClassCastException at call time, not at construction. Selector 11
        // and any unlisted value go to narrowFullLayoutLambda2.
        switch (selector) {
            case 0:
                return PlayerContentKt.playerContentLambda20((EpisodeViewModel) first, (State) third, (MutableState) second, (State) fourth);
            case 1:
                return PlayerContentKt.playerContentLambda21((MediampPlayer) first, (MonoTasker) third, (Function0) fourth, (GestureIndicatorState) second);
            case 2:
                return DanmakuHostKt.danmakuHostLambda((DanmakuHostState) first, (TextStyle) third, (TextMeasurer) fourth, (Density) second);
            case 3:
                return BasicTooltipKt.a((Function0) first, (TooltipState) third, (CoroutineScope) fourth, (MutableState) second);
            case 4:
                return GapComposer.f((GapComposer) first, (ChangeList) third, (SlotReader) fourth, (MovableContentStateReference) second);
            case 5:
                return RegisterPageKt.registerPageLambda((FocusManager) first, (Function0) third, (MutableState) second, (MutableState) fourth);
            case 6:
                return WebViewStateKt.c((Map) first, (String) third, (String) fourth, (String) second);
            case 7:
                return PlayerGestureHostKt.playerGestureHostLambda((GestureFamily) first, (PlayerControllerState) second, (State) third, (State) fourth);
            case 8:
                return FilmCardKt.filmCardLambda((MyukoNavigator) first, (String) third, (FilmUiModel) fourth, (Function0) second);
            case 9:
                return MediaProgressSliderKt.mediaProgressSliderLambda1((PlayerProgressSliderState) first, (MutableIntState) third, (MutableIntState) fourth, (MutableState) second);
            case 10:
                return EpisodeScreenKt.episodeScreenLambda15((Function1) first, (State) third, (Function5) fourth, (String) second);
            default:
                return NarrowFullLayoutKt.narrowFullLayoutLambda2((DraggablePanelState) first, (DraggablePanelState) third, (MutableState) second, (MutableState) fourth);
        }
    }
}
