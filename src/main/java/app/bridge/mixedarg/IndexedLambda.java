/*
 * Turns an integer selector into one of many one-argument callbacks that capture no state, so a
 * single class can stand in for Koin module setup, label formatting, semantics builders, HTTP
 * client configuration, database queries and state checks. Construction stores only the selector.
 * invoke casts the incoming argument to the type the chosen target expects and returns whatever
 * that target returns. Because nothing else is held, two instances with the same selector behave
 * identically.
 */
package app.bridge.mixedarg;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.sqlite.SQLiteConnection;

import com.yy.myuko.business.hotplug.di.HotplugModuleKt;
import com.yy.myuko.feature.cast.upnp.ActionKt;
import com.yy.myuko.feature.danmaku.ui.DanmakuGestureHostKt;
import com.yy.myuko.feature.danmaku.ui.DanmakuHostState;
import com.yy.myuko.feature.danmaku.ui.DanmakuPresentation;
import com.yy.myuko.feature.danmaku.ui.DanmakuRepopulator;
import com.yy.myuko.feature.danmaku.ui.StyledDanmaku;
import com.yy.myuko.shared.data.category.local.CategoryCacheSettings;
import com.yy.myuko.shared.data.challenge.di.ChallengeDataModuleKt;
import com.yy.myuko.shared.data.playhistory.local.PlayHistoryRecordDao_Impl;
import com.yy.myuko.shared.data.profile.di.ProfileDataModuleKt;
import com.yy.myuko.shared.domain.notification.di.NotificationDomainModuleKt;
import com.yy.myuko.shared.domain.playback.di.PlaybackDomainModuleKt;
import com.yy.myuko.shared.domain.playback.model.PlayCatalog;
import com.yy.myuko.shared.domain.playback.model.QualityRankKt;
import com.yy.myuko.shared.domain.playback.usecase.PlayUrlResolveUseCase;
import com.yy.myuko.shared.presentation.screen.episode.model.QualityOptionUiModel;
import com.yy.myuko.shared.presentation.screen.episode.model.SkipConfigurationUpdate;
import com.yy.myuko.shared.presentation.screen.episode.player.panel.AspectRatioPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.player.panel.ComposableSingletons$SkipPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.player.panel.LinePanelKt;
import com.yy.myuko.shared.presentation.screen.episode.player.panel.ResolutionPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.player.panel.SkipPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.player.status.PlayerSystemStatusKt;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.DanmakuState;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.DanmakuStateMachine;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.DanmakuStateMachineKt;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.HttpTimeoutConfig;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlinx.serialization.json.JsonBuilder;

import org.koin.core.module.Module;
import org.tallator.mediamp.features.AspectRatioMode;

/**
 * Shared Function1 without captured values; {@code kind} selects which body runs.
 */
public final class IndexedLambda implements Function1 {
    /**
     * The only state of the instance: 0 to 28 choose a numbered branch, and any other value runs
     * the default.
     */
    public final int kind;

    /**
     * Accepts any int without validation, so an out-of-range selector selects the default branch
     * rather than failing.
     */
    public IndexedLambda(int kind) {
        this.kind = kind;
    }

    /**
     * The cast happens only once a branch runs: a non-null argument of the wrong type throws
     * ClassCastException there, and null passes through to the target.
     */
    @Override public final Object invoke(Object input) {
        switch (kind) {
            case 0: return PlayHistoryRecordDao_Impl.queryLatestHistory((SQLiteConnection) input);
            case 1: return PlayHistoryRecordDao_Impl.queryRecentVideoHistoryLimited((SQLiteConnection) input);
            // Selectors 2, 10, 15, 18 and 28 all take a Koin Module, and each hands it to a
            // different configure function, so a wrong selector still passes the cast.
            case 2: return NotificationDomainModuleKt.configureModule((Module) input);
            case 3: return AspectRatioPanelKt.formatAspectRatio((AspectRatioMode) input);
            case 4: return ComposableSingletons$SkipPanelKt.onSkipConfigurationUpdate((SkipConfigurationUpdate) input);
            // Selectors 5, 24 and 25 all accept a plain String, so the argument type alone cannot
            // show which branch a caller meant; the selector must match.
            case 5: return LinePanelKt.lineLabel((String) input);
            case 6: return ResolutionPanelKt.resolutionLabel((QualityOptionUiModel) input);
            // Selectors 7, 8 and 9 all receive a SemanticsPropertyReceiver and differ only in
            // their target.
            case 7: return SkipPanelKt.skipHeaderSemantics((SemanticsPropertyReceiver) input);
            case 8: return SkipPanelKt.skipFooterSemantics((SemanticsPropertyReceiver) input);
            case 9: return SkipPanelKt.skipSemantics((SemanticsPropertyReceiver) input);
            case 10: return HotplugModuleKt.configureHotplugModule((Module) input);
            // The Pair is raw, so the types of its elements are checked only inside the target,
            // not at this cast.
            case 11: return ActionKt.formatArgumentElement((Pair) input);
            // Both 12 and the default take an HttpClientConfig, so the same client config object
            // can reach two different setup routines depending only on the selector.
            case 12: return ActionKt.installHttpTimeout((HttpClientConfig) input);
            case 13: return ActionKt.configureActionTimeouts((HttpTimeoutConfig) input);
            case 14: return CategoryCacheSettings.configureCategoryJson((JsonBuilder) input);
            case 15: return PlaybackDomainModuleKt.configurePlaybackDomainModule((Module) input);
            case 16: return PlaybackDomainModuleKt.cancelPlaybackDiagnosticScope((CoroutineScope) input);
            // The cast is to the nested WithDateTime builder, so a format builder of any other
            // kind is rejected at this point.
            case 17: return PlayerSystemStatusKt.configureStatusTimeFormat((DateTimeFormatBuilder.WithDateTime) input);
            case 18: return ProfileDataModuleKt.configureProfileDataModule((Module) input);
            // The List is raw, and the types of its elements are not checked by this cast.
            case 19: return PlayCatalog.ofEpisodes((List) input);
            case 20: return QualityRankKt.matchToInt((MatchResult) input);
            case 21: return DanmakuStateMachine.isLoadingState((DanmakuState) input);
            case 22: return DanmakuStateMachine.currentEpisodeIdentity((DanmakuState) input);
            // The only branch that passes the argument on without a cast, so any object, including
            // null, reaches configureDanmakuMachine.
            case 23: return DanmakuStateMachineKt.configureDanmakuMachine(input);
            case 24: return DanmakuGestureHostKt.gestureHintFor((String) input);
            case 25: return DanmakuGestureHostKt.gestureIconFor((String) input);
            case 26: return DanmakuHostState.styledDanmakuLayout((StyledDanmaku) input);
            case 27: return DanmakuRepopulator.repopulate((DanmakuPresentation) input);
            case 28: return ChallengeDataModuleKt.configureChallengeDataModule((Module) input);
            // Runs for 29 and for any selector outside 0 to 28; for example, selector 40
            // configures the resolve client with the given HttpClientConfig.
            default: return PlayUrlResolveUseCase.configureResolveClient((HttpClientConfig) input);
        }
    }
}
