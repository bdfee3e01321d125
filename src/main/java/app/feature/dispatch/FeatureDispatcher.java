/*
 * Stands in for thirty different one-argument functions with a single Function1 class, chosen by
 * the int given at construction. invoke casts its untyped argument to the parameter type of the
 * selected static target and returns that target's result unchanged. The instance has no state
 * besides kind, so one object per kind can be reused for any number of calls. The caller must pair
 * each kind with an argument of the matching type, because nothing here checks that pairing before
 * the cast.
 */
package app.feature.dispatch;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.yy.myuko.component.hotplug.HotplugArc1AuthKt;
import com.yy.myuko.component.hotplug.HotplugArc1Signer;
import com.yy.myuko.component.hotplug.HotplugConfigurationKt;
import com.yy.myuko.component.koin.configuration.KoinAutoConfigurationScope;
import com.yy.myuko.feature.encryptionsdk.crypto.MagicXorKt;
import com.yy.myuko.shared.data.danmaku.local.DanmakuPreferencesSerializer;
import com.yy.myuko.shared.data.device.di.DeviceDataModuleKt;
import com.yy.myuko.shared.data.video.di.VideoDataModuleKt;
import com.yy.myuko.shared.data.welfare.di.WelfareDataModuleKt;
import com.yy.myuko.shared.domain.playhistory.model.PlayHistory;
import com.yy.myuko.shared.presentation.app.di.AppUiModuleKt;
import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveDialogKt;
import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveState;
import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveViewModel;
import com.yy.myuko.shared.presentation.component.exchange.ExchangeBottomSheetKt;
import com.yy.myuko.shared.presentation.screen.history.ComposableSingletons$HistoryScreenKt;
import com.yy.myuko.shared.presentation.screen.history.HistoryAction;
import com.yy.myuko.shared.presentation.screen.history.HistoryScreenKt;
import com.yy.myuko.shared.presentation.screen.history.HistoryState;
import com.yy.myuko.shared.presentation.screen.history.HistoryViewModel;
import com.yy.myuko.shared.presentation.screen.interaction.InteractionScreenKt;
import com.yy.myuko.shared.presentation.screen.interaction.InteractionUiState;
import com.yy.myuko.shared.presentation.screen.interaction.InteractionViewModel;
import com.yy.myuko.shared.presentation.screen.interaction.LikeScreenKt;

import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

/**
 * Targets fall into groups: byte transformation, JSON and content-negotiation setup, Koin module
 * definitions, history screen callbacks and state updates, ViewModel factories, hotplug auth
 * helpers, and one graphics-layer transform.
 */
public final class FeatureDispatcher implements Function1 {
    // Selects which target this instance forwards to.
    public final int kind;

    /**
     * The kind is not validated here; any value outside 0–28, including a negative one, reaches
     * the default branch rather than failing.
     */
    public FeatureDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each branch casts obj before calling its target, so a mismatched argument throws
        // ClassCastException there. For example, kind 0 given a String fails at the byte[] cast
        // and applyMagicXor never runs.
        switch (this.kind) {
            case 0:
                return MagicXorKt.applyMagicXor((byte[]) obj);
            case 1:
                // Kinds 1 and 19 both accept a JsonBuilder but call different configureJson
                // functions, danmaku preferences versus hotplug, so swapping them changes the JSON
                // settings applied.
                return DanmakuPreferencesSerializer.configureJson((JsonBuilder) obj);
            case 2:
                // Kinds 2, 3, 27 and 28 all take a Koin Module and differ only in which module
                // definition fills it.
                return VideoDataModuleKt.defineVideoDataModule((org.koin.core.module.Module) obj);
            case 3:
                return AppUiModuleKt.defineAppUiModule((org.koin.core.module.Module) obj);
            case 4:
                // Kinds 4–7 forward to the history screen's preview callbacks. Two take a
                // PlayHistory and two take a HistoryAction.
                return ComposableSingletons$HistoryScreenKt.previewItemClick((PlayHistory) obj);
            case 5:
                return ComposableSingletons$HistoryScreenKt.previewAction((HistoryAction) obj);
            case 6:
                return ComposableSingletons$HistoryScreenKt.previewItemRemove((PlayHistory) obj);
            case 7:
                return ComposableSingletons$HistoryScreenKt.previewActionDispatch((HistoryAction) obj);
            case 8:
                // Kinds 8 and 9 both map one PlayHistory to a value, a key and a content type
                // respectively. They share an argument type, so the kind alone decides which one
                // is produced.
                return HistoryScreenKt.historyItemKey((PlayHistory) obj);
            case 9:
                return HistoryScreenKt.historyItemContentType((PlayHistory) obj);
            case 10:
                // Kinds 10, 21, 23 and 26 are ViewModel factories that build their result from the
                // CreationExtras passed in.
                return HistoryScreenKt.createHistoryViewModel((CreationExtras) obj);
            case 11:
                // Kinds 11–13 each map a HistoryState to whatever the matching HistoryViewModel
                // function returns for that state.
                return HistoryViewModel.markLoadingMore((HistoryState) obj);
            case 12:
                return HistoryViewModel.clearLoadingMore((HistoryState) obj);
            case 13:
                return HistoryViewModel.markLocalMode((HistoryState) obj);
            case 14:
                // Kinds 14–17 serve the hotplug Arc1 auth and signer code: one converts a Pair,
                // one installs into a client plugin builder, and two work on map entries.
                return HotplugArc1AuthKt.pairToHeader((Pair) obj);
            case 15:
                return HotplugArc1AuthKt.installArc1Auth((ClientPluginBuilder) obj);
            case 16:
                return HotplugArc1Signer.formatEntry((Map.Entry) obj);
            case 17:
                return HotplugArc1Signer.entryName((Map.Entry) obj);
            case 18:
                return HotplugConfigurationKt.configureHotplug((KoinAutoConfigurationScope) obj);
            case 19:
                return HotplugConfigurationKt.configureJson((JsonBuilder) obj);
            case 20:
                return HotplugConfigurationKt.configureContentNegotiation((ContentNegotiationConfig) obj);
            case 21:
                return AdFreeIncentiveDialogKt.createAdFreeIncentiveViewModel((CreationExtras) obj);
            case 22:
                return AdFreeIncentiveViewModel.markLoading((AdFreeIncentiveState) obj);
            case 23:
                return InteractionScreenKt.createInteractionViewModel((CreationExtras) obj);
            case 24:
                return InteractionViewModel.markLoading((InteractionUiState) obj);
            case 25:
                return InteractionViewModel.clearLoading((InteractionUiState) obj);
            case 26:
                return LikeScreenKt.createLikeViewModel((CreationExtras) obj);
            case 27:
                return DeviceDataModuleKt.defineDeviceDataModule((org.koin.core.module.Module) obj);
            case 28:
                return WelfareDataModuleKt.defineWelfareDataModule((org.koin.core.module.Module) obj);
            // Kind 29 and every unlisted kind end here, so a mistyped kind surfaces as a
            // GraphicsLayerScope cast failure.
            default:
                return ExchangeBottomSheetKt.applyLayerTransform((GraphicsLayerScope) obj);
        }
    }
}
