/*
 * Adapts many two-input functions to the one-input Function1 type by holding the first input as
 * target and taking the second as the invoke argument. The integer kind chosen at construction
 * picks the static function that receives both. Targets span a reward ad disposable effect, HTML
 * match rewriting, network type changes, Ktor server timeouts, danmaku track handling, playback
 * and screen state updates, feedback and main screen callbacks, DAO queries, and library helpers
 * for collections, disk cache and serialization. Both fields are final, so each instance always
 * calls the same function with the same target.
 */
package app.state.dispatch;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.sqlite.SQLiteConnection;

import coil3.disk.DiskLruCache;

import com.fleeksoft.ksoup.parser.CharacterReader;
import com.freeletics.flowredux2.FlowReduxStateMachine;
import com.yy.myuko.business.base.error.GenericError;
import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao_Impl;
import com.yy.myuko.feature.advertising.types.reward.RewardAdKt;
import com.yy.myuko.feature.advertising.types.reward.RewardAdState;
import com.yy.myuko.feature.cast.proxy.CastProxyServer;
import com.yy.myuko.feature.danmaku.ui.FloatingDanmaku;
import com.yy.myuko.feature.danmaku.ui.FloatingDanmakuTrack;
import com.yy.myuko.shared.data.core.AppDao_Impl;
import com.yy.myuko.shared.data.danmaku.DanmakuRepositoryImpl;
import com.yy.myuko.shared.domain.danmaku.model.DanmakuConfig;
import com.yy.myuko.shared.domain.danmaku.model.DanmakuConfigMutation;
import com.yy.myuko.shared.domain.feedback.model.FeedbackType;
import com.yy.myuko.shared.domain.notice.html.KsoupNoticeHtmlFilter;
import com.yy.myuko.shared.domain.notification.model.Notice;
import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveOverlay;
import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveOverlay$Overlay$storeOwner$1$1;
import com.yy.myuko.shared.presentation.navigation.MainRouter;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState;
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState;
import com.yy.myuko.shared.presentation.screen.episode.network.AndroidPlayerNetworkSource;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.playback.PlaybackStateMachine;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.playback.PlaybackStateMachineKt;
import com.yy.myuko.shared.presentation.screen.feedback.commit.FeedbackScreenKt;
import com.yy.myuko.shared.presentation.screen.feedback.commit.FeedbackViewModel;
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailUiState;
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailViewModel;
import com.yy.myuko.shared.presentation.screen.interaction.InteractionUiState;
import com.yy.myuko.shared.presentation.screen.interaction.InteractionViewModel;
import com.yy.myuko.shared.presentation.screen.main.MainPage;
import com.yy.myuko.shared.presentation.screen.main.MainScreenKt;
import com.yy.myuko.shared.presentation.screen.main.MainViewModel;
import com.yy.myuko.shared.presentation.screen.main.home.CategoryContentState;
import com.yy.myuko.shared.presentation.screen.main.home.CategoryContentStateMachine;
import com.yy.myuko.shared.presentation.screen.main.home.HomeState;
import com.yy.myuko.shared.presentation.screen.main.home.HomeViewModel;
import com.yy.myuko.shared.presentation.screen.main.home.model.CategoryContentUiModel;

import io.ktor.client.plugins.HttpTimeoutConfig;

import java.io.IOException;
import java.util.Map;

import kotlin.collections.AbstractCollection;
import kotlin.collections.AbstractMap;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.MatcherMatchResult$groups$1;

import kotlinx.datetime.internal.format.OptionalFormatStructure;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;

import org.tallator.mediamp.features.AspectRatioMode;
import org.tallator.mediamp.features.VideoAspectRatio;

// Single-argument lambda capturing one value; kind selects which body runs.
public final class StateDispatcher implements Function1 {
    /**
     * Values 0 to 28 pick a named branch; any other value, negative ones included, runs the
     * default branch, which expects a SerialDescriptor target.
     */
    public final int kind;
    /**
     * Holds the captured first argument. Its required type depends on kind, for example a
     * RewardAdState for 0 or a char array for 18. It is cast on every call, so a mismatch only
     * surfaces when invoke runs.
     */
    public final Object target;

    public StateDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        // Both target and arg are cast to the parameter types of the chosen function; neither is
        // checked earlier, so a wrong pairing throws ClassCastException inside invoke.
        switch (kind) {
            case 0: return RewardAdKt.rewardAdDisposableEffect((RewardAdState) target, (DisposableEffectScope) arg);
            case 1: return KsoupNoticeHtmlFilter.rewriteMatch((KsoupNoticeHtmlFilter) target, (MatchResult) arg);
            case 2: {
                // Unboxing here means a null argument throws NullPointerException before the
                // network source is called; cases 7, 18 and the default unbox the same way.
                int intValue = (Integer) arg;
                return AndroidPlayerNetworkSource.onNetworkTypeChanged((AndroidPlayerNetworkSource) target, intValue);
            }
            case 3: return CastProxyServer.configureServerTimeout((CastProxyServer) target, (HttpTimeoutConfig) arg);
            case 4: return PlayerContentKt.onAspectRatioModeSelected((VideoAspectRatio) target, (AspectRatioMode) arg);
            case 5: return AbstractCollection.a((AbstractCollection) target, arg);
            case 6: return AbstractMap.a((AbstractMap) target, (Map.Entry) arg);
            case 7: {
                int intValue = (Integer) arg;
                return MatcherMatchResult$groups$1.b((MatcherMatchResult$groups$1) target, intValue);
            }
            case 8: return FloatingDanmakuTrack.handleDanmaku((FloatingDanmakuTrack) target, (FloatingDanmaku) arg);
            // Cases 9 and 10 both feed playback state. Case 9 pairs a captured Playing state with
            // a PlaybackState argument, while in case 10 the PlaybackState is the captured value
            // and the active EpisodeState is the argument.
            case 9: return PlaybackStateMachine.updatePlayingState((PlaybackState.Playing) target, (PlaybackState) arg);
            case 10: return PlaybackStateMachineKt.applyPlaybackState((PlaybackState) target, (EpisodeState.Active) arg);
            case 11: return DiskLruCache.a((DiskLruCache) target, (IOException) arg);
            case 12: return FeedbackScreenKt.onFeedbackTypeSelected((FeedbackViewModel) target, (FeedbackType) arg);
            case 13: {
                // Cases 13 and 16 hand the caller's SQLiteConnection to a captured DAO instance,
                // so the same DAO object serves every call on this instance.
                SQLiteConnection connection = (SQLiteConnection) arg;
                return AppDao_Impl.executeQuery((AppDao_Impl) target, connection);
            }
            case 14: return FeedbackDetailScreenKt.onLifecycleEvent((FeedbackDetailViewModel) target, (Lifecycle.Event) arg);
            case 15: return FeedbackDetailScreenKt.feedbackDetailItems((FeedbackDetailUiState) target, (LazyListScope) arg);
            case 16: return VideoDownloadDao_Impl.executeQuery((VideoDownloadDao_Impl) target, (SQLiteConnection) arg);
            case 17: return OptionalFormatStructure.a((OptionalFormatStructure) target, arg);
            case 18: {
                char charValue = (Character) arg;
                // Here the target must have been captured as a raw char array rather than an
                // object; any other type fails this cast.
                return CharacterReader.g((char[]) target, charValue);
            }
            // Cases 19, 22, 26 and 27 capture a mutation, notice, content model or error and take
            // a config or UI state as the argument, returning whatever the called function
            // returns.
            case 19: return DanmakuRepositoryImpl.applyConfigMutation((DanmakuConfigMutation) target, (DanmakuConfig) arg);
            case 20: return FlowReduxStateMachine.a((FlowReduxStateMachine) target, arg);
            case 21: return AdFreeIncentiveOverlay.disposeStoreOwner((AdFreeIncentiveOverlay$Overlay$storeOwner$1$1) target, (DisposableEffectScope) arg);
            case 22: return InteractionViewModel.updateNoticeState((Notice) target, (InteractionUiState) arg);
            case 23: return PolymorphicSerializer.b((PolymorphicSerializer) target, (ClassSerialDescriptorBuilder) arg);
            // Cases 24 and 25 serve the main screen. Case 24 pairs a captured MainRouter with
            // CreationExtras, and case 25 pairs a captured MainViewModel with the selected
            // MainPage.
            case 24: return MainScreenKt.createMainViewModel((MainRouter) target, (CreationExtras) arg);
            case 25: return MainScreenKt.onPageSelected((MainViewModel) target, (MainPage) arg);
            case 26: return CategoryContentStateMachine.applyContentModel((CategoryContentUiModel) target, (CategoryContentState) arg);
            case 27: return HomeViewModel.applyError((GenericError) target, (HomeState) arg);
            case 28: return ObjectSerializer.b((ObjectSerializer) target, (ClassSerialDescriptorBuilder) arg);
            default: {
                int intValue = (Integer) arg;
                // Default also catches any unmatched kind, so an out-of-range value casts target
                // to SerialDescriptor and fails with ClassCastException if it is anything else.
                return PluginGeneratedSerialDescriptorKt.a((SerialDescriptor) target, intValue);
            }
        }
    }
}
