/*
 * Gathers thirty unrelated two-argument callbacks into one Function2 type, selected by an integer
 * fixed at construction. They include Koin definition factories taking a Scope and a
 * ParametersHolder, and composable content lambdas taking a Composer and a $changed Integer. There
 * is also a draw callback, coroutine-context accumulation steps, and several key or filter
 * functions on the playback state machine. The instance keeps no other state, so equal arguments
 * always reach the same target. Callers must pass argument types that match the chosen index,
 * because each branch casts without checking.
 */
package app.di;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.yy.myuko.business.hotplug.di.HotplugModuleKt;
import com.yy.myuko.shared.data.cast.di.CastDataModuleKt;
import com.yy.myuko.shared.data.playhistory.di.PlayHistoryDataModuleKt;
import com.yy.myuko.shared.domain.playback.di.PlaybackDomainModuleKt;
import com.yy.myuko.shared.presentation.screen.episode.player.ComposableSingletons$PlayerBottomBarKt;
import com.yy.myuko.shared.presentation.screen.episode.player.ComposableSingletons$PlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.player.panel.SkipPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.playback.PlaybackStateMachine;
import com.yy.myuko.shared.presentation.screen.episode.widget.ComposableSingletons$EpisodeContentKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.ComposableSingletons$MovablePlayerWrapperKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.ComposableSingletons$VerticalEpisodeTagRowKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.ComposableSingletons$VipMemberCardKt;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.tallator.mediamp.features.AspectRatioMode;

public final class DiModuleLambda implements Function2 {
    /**
     * Chooses the branch in invoke. It is final, so an instance never switches targets between
     * calls.
     */
    public final int index;

    public DiModuleLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (index) {
            // The Koin definition branches (0 to 2 and 12 to 16) receive the Scope first and the
            // ParametersHolder second. Their targets take these in the opposite order, so the
            // arguments are swapped when forwarded.
            case 0: {
                Scope Scope = (Scope) obj;
                return CastDataModuleKt.provideFirstCastDefinition((ParametersHolder) obj2, Scope);
            }
            case 1: {
                Scope Scope = (Scope) obj;
                return CastDataModuleKt.provideSecondCastDefinition((ParametersHolder) obj2, Scope);
            }
            case 2: {
                Scope Scope = (Scope) obj;
                return PlayHistoryDataModuleKt.providePlayHistoryDefinition((ParametersHolder) obj2, Scope);
            }
            case 3: {
                // The composable branches unbox the second argument from Integer to int as the
                // $changed flags. A null value throws NullPointerException here, before the
                // composable is called.
                Composer Composer = (Composer) obj;
                int $changed = (Integer) obj2;
                return ComposableSingletons$PlayerBottomBarKt.invokePlayPauseIcon(Composer, $changed);
            }
            case 4: {
                Composer Composer = (Composer) obj;
                int $changed = (Integer) obj2;
                return ComposableSingletons$PlayerBottomBarKt.invokePlayStartIcon(Composer, $changed);
            }
            case 5: {
                Composer Composer = (Composer) obj;
                int $changed = (Integer) obj2;
                return ComposableSingletons$PlayerBottomBarKt.invokePlayNextIcon(Composer, $changed);
            }
            case 6: {
                Composer Composer = (Composer) obj;
                int $changed = (Integer) obj2;
                return ComposableSingletons$PlayerBottomBarKt.invokePlayUpIcon(Composer, $changed);
            }
            case 7: {
                Composer Composer = (Composer) obj;
                int $changed = (Integer) obj2;
                return ComposableSingletons$PlayerBottomBarKt.invokeExpandIcon(Composer, $changed);
            }
            case 8: {
                Composer Composer = (Composer) obj;
                int $changed = (Integer) obj2;
                return ComposableSingletons$PlayerContentKt.invokeBlankContentA(Composer, $changed);
            }
            case 9: {
                Composer Composer = (Composer) obj;
                int $changed = (Integer) obj2;
                return ComposableSingletons$PlayerContentKt.invokeBlankContentB(Composer, $changed);
            }
            case 10: {
                Composer Composer = (Composer) obj;
                int $changed = (Integer) obj2;
                return ComposableSingletons$PlayerContentKt.invokeLockedIcon(Composer, $changed);
            }
            case 11: {
                DrawScope DrawScope = (DrawScope) obj;
                // The draw branch takes a DrawScope and the Offset position and forwards them in
                // the order received.
                Offset position = (Offset) obj2;
                return SkipPanelKt.drawSkipIndicator(DrawScope, position);
            }
            case 12: {
                Scope Scope = (Scope) obj;
                return HotplugModuleKt.provideFirstHotplugDefinition((ParametersHolder) obj2, Scope);
            }
            case 13: {
                Scope Scope = (Scope) obj;
                return HotplugModuleKt.provideSecondHotplugDefinition((ParametersHolder) obj2, Scope);
            }
            case 14: {
                Scope Scope = (Scope) obj;
                return HotplugModuleKt.provideThirdHotplugDefinition((ParametersHolder) obj2, Scope);
            }
            case 15: {
                Scope Scope = (Scope) obj;
                return PlaybackDomainModuleKt.createPlaybackDiagnosticSessionStore((ParametersHolder) obj2, Scope);
            }
            case 16: {
                Scope Scope = (Scope) obj;
                return PlaybackDomainModuleKt.createPlaybackDiagnosticScope((ParametersHolder) obj2, Scope);
            }
            case 17: {
                // Branches 17, 18, 23 and 24 match the shape of a CoroutineContext fold step. Each
                // takes an accumulator (a String, a CoroutineContext or a Boolean) plus the next
                // Element, and returns the new accumulator.
                String str = (String) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                return CombinedContext.a(str, element);
            }
            case 18: {
                CoroutineContext context = (CoroutineContext) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                return CoroutineContext.DefaultImpls.a(context, element);
            }
            case 19: {
                String str = (String) obj;
                // This is a plain Integer despite its name. Branches 19, 21 and 22 pass it before
                // the String, which reverses the order invoke received them in.
                Integer IndexedValue = (Integer) obj2;
                return PlaybackStateMachine.indexedKeySelector(IndexedValue, str);
            }
            case 20: {
                Float Float = (Float) obj;
                AspectRatioMode AspectRatioMode = (AspectRatioMode) obj2;
                // Forwards the Float and the AspectRatioMode in the order received, with no swap,
                // unlike the three key branches around it.
                return PlaybackStateMachine.ignoreSettings(Float, AspectRatioMode);
            }
            case 21: {
                String str = (String) obj;
                Integer IndexedValue = (Integer) obj2;
                return PlaybackStateMachine.alwaysFalseKey(IndexedValue, str);
            }
            case 22: {
                String str = (String) obj;
                Integer IndexedValue = (Integer) obj2;
                return PlaybackStateMachine.ignorePreloadResumed(IndexedValue, str);
            }
            case 23: {
                Boolean Boolean = (Boolean) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                return CoroutineContextKt.c(Boolean, element);
            }
            case 24: {
                CoroutineContext context = (CoroutineContext) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                return CoroutineContextKt.b(context, element);
            }
            case 25: {
                Composer Composer = (Composer) obj;
                int $changed = (Integer) obj2;
                return ComposableSingletons$EpisodeContentKt.episodeContentLambda(Composer, $changed);
            }
            case 26: {
                Composer Composer = (Composer) obj;
                int $changed = (Integer) obj2;
                return ComposableSingletons$MovablePlayerWrapperKt.secondMovablePlayerLambda(Composer, $changed);
            }
            case 27: {
                Composer Composer = (Composer) obj;
                int $changed = (Integer) obj2;
                return ComposableSingletons$MovablePlayerWrapperKt.firstMovablePlayerLambda(Composer, $changed);
            }
            case 28: {
                Composer Composer = (Composer) obj;
                int $changed = (Integer) obj2;
                return ComposableSingletons$VerticalEpisodeTagRowKt.verticalEpisodeTagRowLambda(Composer, $changed);
            }
            // Catches index 29 together with every out-of-range value, negatives included. Adding
            // a new target therefore needs a case before this one.
            default: {
                Composer Composer = (Composer) obj;
                int $changed = (Integer) obj2;
                return ComposableSingletons$VipMemberCardKt.vipMemberCardLambda(Composer, $changed);
            }
        }
    }
}
