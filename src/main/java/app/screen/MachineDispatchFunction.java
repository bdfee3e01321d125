/*
 * Routes one argument to one of thirty static helpers picked by kind. The helpers span playback
 * and screen-mode state-machine configuration and predicates, skip-state evaluation, Koin module
 * definitions, device-provider helpers, dynamic-layout helpers and comment handlers. Only kind is
 * stored, so instances with the same kind are interchangeable.
 */
package app.screen;

import com.freeletics.flowredux2.ConditionBuilder;
import com.freeletics.flowredux2.InStateBuilder;
import com.yy.myuko.business.skins.data.local.DefaultSkinSource;
import com.yy.myuko.feature.deviceinfo.DeviceProvider_androidKt;
import com.yy.myuko.feature.dynamiclayout.components.BasicComponentsKt;
import com.yy.myuko.feature.dynamiclayout.components.ModifierProperties;
import com.yy.myuko.feature.dynamiclayout.composer.ComponentSpace;
import com.yy.myuko.shared.data.comment.di.CommentDataModuleKt;
import com.yy.myuko.shared.data.resolve.di.ResolveDataModuleKt;
import com.yy.myuko.shared.data.search.di.SearchDataModuleKt;
import com.yy.myuko.shared.domain.profile.di.ProfileDomainModuleKt;
import com.yy.myuko.shared.domain.search.di.SearchDomainModuleKt;
import com.yy.myuko.shared.domain.splash.di.SplashDomainModuleKt;
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState;
import com.yy.myuko.shared.presentation.screen.episode.ScreenMode;
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.playback.PlaybackStateMachine;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.screenmode.ScreenModeStateMachine;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.screenmode.ScreenModeStateMachineKt;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.skip.SkipPlaybackState;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.skip.SkipStateMachine;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.skip.SkipStateMachineKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt;

import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.serialization.json.JsonElement;

import org.koin.core.module.Module;

// Several capture-free Function1 lambdas merged into one class; kind selects which body runs.
public final class MachineDispatchFunction implements Function1 {
    /**
     * Values 0 to 28 select an explicit branch. Any other value reaches the default branch, which
     * expects an Integer.
     */
    public final int kind;

    public MachineDispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // No branch checks arg before casting it, so pairing a kind with the wrong argument type
        // throws ClassCastException when invoked.
        switch (this.kind) {
            case 0: return PlaybackStateMachine.configureAwaitingLoginState((InStateBuilder) arg);
            case 1: return PlaybackStateMachine.hasQualityRequest((PlaybackState.Playing) arg);
            case 2: return PlaybackStateMachine.hasQualityOutcome((PlaybackState.Playing) arg);
            case 3: return PlaybackStateMachine.preparingKeyPair((PlaybackState.Preparing) arg);
            case 4: return ((CoroutineDispatcher.Key) null).a((CoroutineContext.Element) arg);
            case 5: return ((ExecutorCoroutineDispatcher.Key) null).a((CoroutineContext.Element) arg);
            // Kinds 6 and 7 pass a Pair and a single Byte, respectively, to the device-provider
            // helpers.
            case 6: return DeviceProvider_androidKt.formatIdEntry((Pair) arg);
            case 7: return DeviceProvider_androidKt.toHexByte((Byte) arg);
            // Kinds 8, 9, 16, 17, 22 and 23 each receive a Koin Module and hand it to a
            // feature-specific module function.
            case 8: return ResolveDataModuleKt.registerResolveBindings((Module) arg);
            case 9: return ProfileDomainModuleKt.configureModule((Module) arg);
            // Kinds 10 to 14 serve the screen-mode machine: 10, 11 and 13 take a ScreenMode, 12
            // takes a ConditionBuilder, and 14 passes arg uncast.
            case 10: return ScreenModeStateMachine.identityKey((ScreenMode) arg);
            case 11: return ScreenModeStateMachine.isFull((ScreenMode) arg);
            case 12: return ScreenModeStateMachine.configurePressBack((ConditionBuilder) arg);
            case 13: return ScreenModeStateMachine.isNotFull((ScreenMode) arg);
            case 14: return ScreenModeStateMachineKt.toScreenModeAction(arg);
            case 15: return DefaultSkinSource.mapSkinName((String) arg);
            case 16: return CommentDataModuleKt.defineCommentModule((Module) arg);
            case 17: return SearchDomainModuleKt.defineSearchDomainModule((Module) arg);
            // Kinds 18 and 19 serve the skip machine. One takes a SkipPlaybackState and the other
            // an uncast argument.
            case 18: return SkipStateMachine.evaluateSkipState((SkipPlaybackState) arg);
            case 19: return SkipStateMachineKt.toSkipAction(arg);
            // Kinds 20 and 21 serve the dynamic layout, taking a ComponentSpace and a JsonElement
            // respectively.
            case 20: return BasicComponentsKt.applyComponentSpace((ComponentSpace) arg);
            case 21: return ModifierProperties.elementToString((JsonElement) arg);
            case 22: return SearchDataModuleKt.defineSearchDataModule((Module) arg);
            case 23: return SplashDomainModuleKt.defineSplashDomainModule((Module) arg);
            // Kinds 24 to 28 all take a Comment and differ only in which EpisodeContentKt helper
            // runs.
            case 24: return EpisodeContentKt.noOpComment((Comment) arg);
            case 25: return EpisodeContentKt.noOpCommentPick((Comment) arg);
            case 26: return EpisodeContentKt.noOpCommentTap((Comment) arg);
            case 27: return EpisodeContentKt.noOpCommentSelect((Comment) arg);
            case 28: return EpisodeContentKt.noOpCommentReply((Comment) arg);
            // Reached for kind 29 and for any value outside 0 to 28, so arg must then be an
            // Integer.
            default: return EpisodeContentKt.identityInt((Integer) arg);
        }
    }
}
