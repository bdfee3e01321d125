/*
 * Holds only a kind code and turns it into a Kotlin Function1 whose invoke casts its single
 * argument and forwards it to one of thirty static functions. Those functions are spread across
 * subscription, welfare, episode comment and danmaku widgets, Koin module setup, Ktor client setup
 * and JSON configuration. No instance state is captured, so one instance per kind can be reused
 * across calls. The caller's argument type must still match the kind, or the cast throws
 * ClassCastException.
 */
package subscription.screen;

import androidx.compose.ui.tooling.animation.AnimationSearch;

import com.yy.myuko.api.secure.bootstrap.BootstrapClient;
import com.yy.myuko.api.secure.encryption.ApiEncryptedTransportPluginConfig;
import com.yy.myuko.api.secure.encryption.EncryptedTransportKt;
import com.yy.myuko.api.secure.encryption.NegotiateClient;
import com.yy.myuko.shared.data.app.di.AppDataModuleKt;
import com.yy.myuko.shared.data.auth.di.AuthDataModuleKt;
import com.yy.myuko.shared.data.notice.di.NoticeDataModuleKt;
import com.yy.myuko.shared.domain.episode.di.EpisodeLikeDomainModuleKt;
import com.yy.myuko.shared.domain.favorite.di.FavoriteDomainModuleKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentDetailContentKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentInputComponentKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentItemCardKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentListContentKt;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputBarKt;
import com.yy.myuko.shared.presentation.screen.episode.component.EpisodeGridContentKt;
import com.yy.myuko.shared.presentation.screen.episode.component.MoreSettingsPanelHostKt;
import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionScreenKt;
import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionViewModel;
import com.yy.myuko.shared.presentation.screen.welfare.ComposableSingletons$WelfareContentKt;
import com.yy.myuko.shared.presentation.screen.welfare.WelfareScreenKt;
import com.yy.myuko.shared.presentation.screen.welfare.WelfareViewModel;

// Stateless single-argument callback shared across screens and modules; kind selects the target
public final class MixedScreenFunction1 implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public MixedScreenFunction1(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kinds 0 to 28 are matched explicitly, and any other value goes to noopStringCallback and
        // requires a String argument.
        switch (kind) {
            // Cases 0 to 4 serve the subscription screen: a notice key plus four
            // SubscriptionViewModel callbacks, each taking either the state machine factory or a
            // SubscriptionUiState.
            case 0: return SubscriptionScreenKt.noticeKey((com.yy.myuko.shared.domain.notification.model.Notice) arg);
            case 1: return SubscriptionViewModel.bindInitializer((com.freeletics.flowredux2.FlowReduxStateMachineFactory) arg);
            case 2: return SubscriptionViewModel.onStateChanged((com.yy.myuko.shared.presentation.screen.subscription.SubscriptionUiState) arg);
            case 3: return SubscriptionViewModel.renderState((com.yy.myuko.shared.presentation.screen.subscription.SubscriptionUiState) arg);
            case 4: return SubscriptionViewModel.updateLoadedState((com.yy.myuko.shared.presentation.screen.subscription.SubscriptionUiState) arg);
            // Case 5 receives a Ktor HttpRequestRetryConfig to configure, and cases 6 to 8 receive
            // a Koin Module to populate, matching the configuration blocks those libraries accept.
            case 5: return BootstrapClient.configureRetry((io.ktor.client.plugins.HttpRequestRetryConfig) arg);
            case 6: return AppDataModuleKt.defineAppDataModule((org.koin.core.module.Module) arg);
            case 7: return NoticeDataModuleKt.defineNoticeBindings((org.koin.core.module.Module) arg);
            case 8: return EpisodeLikeDomainModuleKt.configureModule((org.koin.core.module.Module) arg);
            case 9: return CommentDetailContentKt.commentDetailText((com.yy.myuko.shared.presentation.screen.episode.domain.Comment) arg);
            case 10: return CommentInputComponentKt.onCommentFocusChanged((androidx.compose.ui.focus.FocusState) arg);
            case 11: return CommentItemCardKt.onTextLayout((androidx.compose.ui.text.TextLayoutResult) arg);
            case 12: return CommentListContentKt.commentKey((com.yy.myuko.shared.presentation.screen.episode.domain.Comment) arg);
            case 13: return ComposableSingletons$WelfareContentKt.ignoreWelfareAction((com.yy.myuko.shared.presentation.screen.welfare.WelfareAction) arg);
            // Case 14 receives CreationExtras, the input a view model factory lambda gets, while
            // cases 15 and 16 take a WelfareState.
            case 14: return WelfareScreenKt.createWelfareViewModel((androidx.lifecycle.viewmodel.CreationExtras) arg);
            case 15: return WelfareViewModel.renderWelfareState((com.yy.myuko.shared.presentation.screen.welfare.WelfareState) arg);
            case 16: return WelfareViewModel.reduceWelfareState((com.yy.myuko.shared.presentation.screen.welfare.WelfareState) arg);
            // Cases 17 and 18 take a tooling Group while case 19 takes a Modifier.Element, so
            // instances for these kinds are not interchangeable.
            case 17: return AnimationSearch.k((androidx.compose.ui.tooling.data.Group) arg);
            case 18: return AnimationSearch.h((androidx.compose.ui.tooling.data.Group) arg);
            case 19: return AnimationSearch.AnimateContentSizeSearch.a((androidx.compose.ui.Modifier.Element) arg);
            // Cases 20 and 22 both receive a kotlinx JsonBuilder but pass it to different owners,
            // and case 21 receives a Ktor ClientPluginBuilder.
            case 20: return ApiEncryptedTransportPluginConfig.configureJson((kotlinx.serialization.json.JsonBuilder) arg);
            case 21: return EncryptedTransportKt.configurePlugin((io.ktor.client.plugins.api.ClientPluginBuilder) arg);
            case 22: return NegotiateClient.configureJson((kotlinx.serialization.json.JsonBuilder) arg);
            // The list is cast to the raw java.util.List, so element types are not checked here,
            // and a wrong element type surfaces only inside saveAll.
            case 23: return com.yy.myuko.core.ui.foundation.state.SaverStateManager.Companion.saveAll((java.util.List) arg);
            // Cases 24 and 25 receive a Koin Module, as cases 6 to 8 do.
            case 24: return AuthDataModuleKt.configureModule((org.koin.core.module.Module) arg);
            case 25: return FavoriteDomainModuleKt.configureModule((org.koin.core.module.Module) arg);
            // Case 26 and the default both take a String, but only the default is reached by
            // unknown kinds.
            case 26: return DanmakuInputBarKt.ignoreTextChange((String) arg);
            case 27: return EpisodeGridContentKt.gridItemKey((com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem) arg);
            case 28: return EpisodeGridContentKt.gridItemClickable((com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem) arg);
            default: return MoreSettingsPanelHostKt.noopStringCallback((String) arg);
        }
    }
}
