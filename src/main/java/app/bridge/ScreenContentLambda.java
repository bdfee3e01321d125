/*
 * Dispatches a Function3 call to one of thirteen forwarded calls using four captured values.
 * invoke switches on the variant, casts each captured slot and the three call arguments to the
 * types that branch needs, and returns the result of the forwarded call. Most branches are
 * composable bodies taking a layout, animation or sheet scope, but variant 6 receives a
 * SaveableStateHolder, variant 7 a Modifier and variant 8 PaddingValues as the first call
 * argument. Captures stay untyped until invoke, and the three constructors take the slots in
 * different orders, so each caller must match the order of the constructor it uses.
 */
package app.bridge;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextFieldCursorKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.tooling.PreviewActivity;

import com.yy.myuko.core.ui.foundation.theme.MyukoColorScheme;
import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetScope;
import com.yy.myuko.shared.domain.membership.model.CurrentMembership;
import com.yy.myuko.shared.domain.notification.model.Actor;
import com.yy.myuko.shared.presentation.membership.component.MemberBannerSurface;
import com.yy.myuko.shared.presentation.membership.component.MembershipGuideBannerKt;
import com.yy.myuko.shared.presentation.membership.theme.MemberColors;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackController;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.VerticalPlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPanelComponentsKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPlaySourcePanelKt;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.VipBannerKt;
import com.yy.myuko.shared.presentation.screen.film.AllWelteDorKt;
import com.yy.myuko.shared.presentation.screen.film.AllFilmViewModel;
import com.yy.myuko.shared.presentation.screen.history.HistoryScreenKt;
import com.yy.myuko.shared.presentation.screen.history.HistoryState;
import com.yy.myuko.shared.presentation.screen.interaction.InteractionScreenKt;
import com.yy.myuko.shared.presentation.screen.setting.SettingScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;

import org.tallator.mediamp.MediampPlayer;

/**
 * Three-argument lambda bodies with four captured values, selected by {@code variant}.
 */
public final class ScreenContentLambda implements Function3 {
    /**
     * Values 0 to 11 have their own branches, and any other value runs the default branch, which
     * forwards to VerticalPlaySourcePanelKt.sourceListBox.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    /**
     * Declared before third but holds the fourth captured value. Depending on the target's
     * parameter order, branches pass it last or before third.
     */
    public final Object fourth;
    public final Object third;

    /**
     * Takes the captures in field declaration order, with fourth before third. For example, new
     * ScreenContentLambda(v, a, b, c, d, flag) stores c in fourth and d in third.
     */
    public ScreenContentLambda(int variant, Object first, Object second, Object fourth, Object third,
            boolean unused) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    /**
     * Fixes variant 4, the actor column. The parameters arrive as first, fourth, second, third,
     * the same order in which InteractionScreenKt.actorColumn receives them.
     */
    public ScreenContentLambda(Actor first, MutableState fourth, Function0 second, Function1 third) {
        this.variant = 4;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
    }

    /**
     * Takes the captures in numeric order from first to fourth, with the variant last. Compared
     * with the six-argument constructor, third and fourth swap places, so using the wrong
     * constructor's order exchanges those two slots.
     */
    public ScreenContentLambda(Object first, Object second, Object third, Object fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Every branch casts p2 to Composer and p3 to Integer, and a null p3 fails on unboxing.
     * Captured slots are cast only here, so a misplaced capture throws ClassCastException on the
     * first call.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (variant) {
            case 0: {
                VideoSideSheetScope scope = (VideoSideSheetScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                State third = (State) this.third;
                MutableState fourth = (MutableState) this.fourth;
                // Forwards the captures in numeric order (view model, player, State,
                // MutableState), followed by the scope, Composer and flags.
                return PlayerContentKt.playerSheetContent((EpisodeViewModel) this.first, (MediampPlayer) this.second,
                        third, fourth, scope, composer, changed);
            }
            case 1: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                MemberBannerSurface.Dark third = (MemberBannerSurface.Dark) this.third;
                String fourth = (String) this.fourth;
                // The Function3 in first leads, followed by the String in second, the Dark surface
                // in third and the String in fourth. Because second and fourth are both Strings,
                // swapping them passes every cast but gives the banner its texts reversed.
                return VipBannerKt.bannerRow((Function3) this.first, (String) this.second, third, fourth, scope,
                        composer, changed);
            }
            case 2: {
                ColumnScope scope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                Function1 fourth = (Function1) this.fourth;
                State third = (State) this.third;
                // fourth is passed before third, so the Function1 callback precedes the State
                // after the list and view model.
                return AllWelteDorKt.filterColumn((List) this.first, (AllFilmViewModel) this.second, fourth, third,
                        scope, composer, changed);
            }
            case 3: {
                BoxScope scope = (BoxScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                HistoryState second = (HistoryState) this.second;
                Function1 third = (Function1) this.third;
                Function1 fourth = (Function1) this.fourth;
                // A BoxScope body that forwards the LazyListState, HistoryState and two callbacks
                // in numeric order.
                return HistoryScreenKt.historyList((LazyListState) this.first, second, third, fourth, scope, composer,
                        changed);
            }
            case 4: {
                ColumnScope scope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                Actor first = (Actor) this.first;
                Function0 second = (Function0) this.second;
                Function1 third = (Function1) this.third;
                // Passes the MutableState from fourth directly after the Actor, ahead of the two
                // callbacks.
                return InteractionScreenKt.actorColumn(first, (MutableState) this.fourth, second, third, scope,
                        composer, changed);
            }
            case 5: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                MemberBannerSurface.Status third = (MemberBannerSurface.Status) this.third;
                CurrentMembership.Active fourth = (CurrentMembership.Active) this.fourth;
                // MemberColors and a Function0 come first, then a Status surface from third and an
                // active membership from fourth.
                return MembershipGuideBannerKt.guideBannerRow((MemberColors) this.first, (Function0) this.second,
                        third, fourth, scope, composer, changed);
            }
            case 6: {
                // p1 is a SaveableStateHolder rather than a scope. It is passed after the captures
                // to LazyLayoutKt.a, with fourth placed ahead of third.
                SaveableStateHolder holder = (SaveableStateHolder) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                LazyLayoutMeasurePolicy fourth = (LazyLayoutMeasurePolicy) this.fourth;
                State third = (State) this.third;
                return LazyLayoutKt.a((LazyLayoutPrefetchState) this.first, (Modifier) this.second, fourth, third,
                        holder, composer, changed);
            }
            case 7: {
                // p1 is a Modifier. The four captures go to TextFieldCursorKt.b in numeric order,
                // followed by the modifier.
                Modifier modifier = (Modifier) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                TextFieldValue third = (TextFieldValue) this.third;
                OffsetMapping fourth = (OffsetMapping) this.fourth;
                return TextFieldCursorKt.b((Brush) this.first, (LegacyTextFieldState) this.second, third, fourth,
                        modifier, composer, changed);
            }
            case 8: {
                PaddingValues values = (PaddingValues) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                // third must hold an Object array and fourth a MutableIntState. Both follow the
                // two String captures into PreviewActivity.l, ahead of the PaddingValues argument.
                Object[] third = (Object[]) this.third;
                MutableIntState fourth = (MutableIntState) this.fourth;
                return PreviewActivity.l((String) this.first, (String) this.second, third, fourth, values, composer,
                        changed);
            }
            case 9: {
                ColumnScope scope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                Function0 third = (Function0) this.third;
                Function0 fourth = (Function0) this.fourth;
                // Two Strings, then two Function0 callbacks, forwarded in numeric order.
                return SettingScreenKt.settingItemColumn((String) this.first, (String) this.second, third, fourth,
                        scope, composer, changed);
            }
            case 10: {
                AnimatedVisibilityScope scope = (AnimatedVisibilityScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                EpisodeState second = (EpisodeState) this.second;
                DanmakuInputPlaybackController third = (DanmakuInputPlaybackController) this.third;
                // The MutableState from fourth is passed before the controller held in third.
                return VerticalPlayerContentKt.danmakuInputOverlay((Function1) this.first, second,
                        (MutableState) this.fourth, third, scope, composer, changed);
            }
            case 11: {
                ColumnScope scope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                SheetState third = (SheetState) this.third;
                Function0 fourth = (Function0) this.fourth;
                // A Function4 in first and a CoroutineScope in second precede the SheetState and
                // the Function0 callback.
                return VerticalPanelComponentsKt.panelSheetColumn((Function4) this.first, (CoroutineScope) this.second,
                        third, fourth, scope, composer, changed);
            }
            default: {
                // Catch-all for every unmatched variant. It needs a List, a colour scheme, a
                // String and a Function1 callback, forwarded in numeric order before the BoxScope.
                BoxScope scope = (BoxScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                String third = (String) this.third;
                Function1 fourth = (Function1) this.fourth;
                return VerticalPlaySourcePanelKt.sourceListBox((List) this.first, (MyukoColorScheme) this.second,
                        third, fourth, scope, composer, changed);
            }
        }
    }
}
