/*
 * Packs many two-argument calls into one Function1 type: each instance stores a target object and
 * a kind number, and invoke hands the target plus its own argument to the static helper that the
 * kind selects. Kinds 0 to 28 each pick a fixed helper, ranging from Ktor client and Sentry option
 * setup to Compose and media3 player state updates, and any other kind falls to the default
 * branch. Both fields are final and set once in the constructor, so the pairing chosen at creation
 * decides every later call.
 */
package app.adapters3;

import androidx.compose.foundation.contextmenu.ContextMenuGesturesKt;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.composer.gapbuffer.SlotTable;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.data.Group;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;
import androidx.media3.common.Player;
import androidx.media3.ui.compose.state.MuteButtonState;
import androidx.media3.ui.compose.state.NextButtonState;
import androidx.media3.ui.compose.state.PlayPauseButtonState;
import androidx.media3.ui.compose.state.PlaybackSpeedState;
import androidx.media3.ui.compose.state.PreviousButtonState;
import androidx.media3.ui.compose.state.ProgressStateJob;
import androidx.media3.ui.compose.state.RepeatButtonState;
import androidx.media3.ui.compose.state.SeekBackButtonState;
import androidx.media3.ui.compose.state.SeekForwardButtonState;
import androidx.media3.ui.compose.state.ShuffleButtonState;
import androidx.navigation.NavGraphBuilder;
import androidx.room.CoroutinesRoom;
import androidx.sqlite.SQLiteConnection;

import com.yy.myuko.component.ktor.KtorAutoConfigurationKt;
import com.yy.myuko.component.ktor.KtorProperties;
import com.yy.myuko.component.sentry.SentryExtender;
import com.yy.myuko.component.sentry.SentryProperties;
import com.yy.myuko.core.ui.navigation.MyukoNavigator;
import com.yy.myuko.feature.telemetry.collector.trace.DefaultSpanCollector;
import com.yy.myuko.feature.telemetry.model.TraceData;
import com.yy.myuko.shared.presentation.navigation.AppNavGraphProviderKt;

import io.ktor.client.plugins.DefaultRequest;
import io.ktor.client.plugins.HttpRequestRetryConfig;
import io.ktor.client.plugins.HttpTimeoutConfig;
import io.ktor.client.plugins.websocket.WebSockets;
import io.sentry.kotlin.multiplatform.SentryOptions;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.internal.TripleSerializer;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.modules.SerializersModuleCollector;

import okhttp3.internal.cache.DiskLruCache;

/**
 * Implemented as a raw Function1, so invoke takes and returns Object and every type check happens
 * through the casts inside each branch.
 */
public final class ConfigurationAction implements Function1 {

    /**
     * Selects the branch in invoke and must match the runtime type of target; for example kind 5
     * expects a KtorProperties.Timeout target, and anything else throws ClassCastException at that
     * branch's cast.
     */
    public final int kind;

    /**
     * First argument of every helper; its expected type changes per kind, so it is stored as
     * Object and cast only when invoke runs.
     */
    public final Object target;

    /**
     * Takes the target before the kind; neither is checked here, so a mismatched pair only fails
     * later when invoke casts.
     */
    public ConfigurationAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        // In every branch p1 becomes the helper's second argument, and the helper's return value
        // is returned unchanged.
        switch (this.kind) {
            case 0: return TripleSerializer.a((TripleSerializer) this.target, (ClassSerialDescriptorBuilder) p1);
            // Kinds 1 to 5 apply one section of the Ktor settings to the matching Ktor client
            // config object passed in as p1; kind 4 differs in taking the whole KtorProperties
            // rather than a nested section.
            case 1: return KtorAutoConfigurationKt.configureDefaultRequest((KtorProperties.RequestConfig) this.target, (DefaultRequest.DefaultRequestBuilder) p1);
            case 2: return KtorAutoConfigurationKt.configureRetry((KtorProperties.RetryConfig) this.target, (HttpRequestRetryConfig) p1);
            case 3: return KtorAutoConfigurationKt.configureWebSockets((KtorProperties.WebSocketConfig) this.target, (WebSockets.Config) p1);
            case 4: return KtorAutoConfigurationKt.configureJson((KtorProperties) this.target, (JsonBuilder) p1);
            case 5: return KtorAutoConfigurationKt.configureTimeout((KtorProperties.Timeout) this.target, (HttpTimeoutConfig) p1);
            case 6: return DefaultSpanCollector.handleTrace((DefaultSpanCollector) this.target, (TraceData) p1);
            case 7: return AppNavGraphProviderKt.buildNavGraph((MyukoNavigator) this.target, (NavGraphBuilder) p1);
            case 8: return SerializersModuleCollector.a((KSerializer) this.target, (List) p1);
            case 9: return SentryExtender.configureOptions((SentryProperties) this.target, (SentryOptions) p1);
            case 10: return DiskLruCache.a((DiskLruCache) this.target, (IOException) p1);
            case 11: return ContextMenuGesturesKt.a((ContextMenuState) this.target, (Offset) p1);
            // p1 is unboxed with intValue here, so a null argument throws NullPointerException
            // before the helper runs; kind 13 unboxes a Float the same way.
            case 12: return LazyStaggeredGridIntervalContent.f((StaggeredGridItemSpan) this.target, ((Integer) p1).intValue());
            case 13: return LazyStaggeredGridState.c((LazyStaggeredGridState) this.target, ((Float) p1).floatValue());
            case 14: return BasicTextContextMenuProviderKt.c((BasicTextContextMenuProvider) this.target, (DisposableEffectScope) p1);
            case 15: return SlotTable.a((SlotTable) this.target, (MovableContentStateReference) p1);
            // The only branch that passes p1 without a cast, so an argument of any type reaches
            // the helper.
            case 16: return SnapshotStateObserver.c((SnapshotStateObserver) this.target, p1);
            case 17: return ComposeViewAdapter.b((ComposeViewAdapter) this.target, (Group) p1);
            case 18: return SavedStateHandleSaverKt.c((Saver) this.target, (MutableState) p1);
            // Kinds 19 to 28 all take a media3 Player as p1 and pass it along with the stored
            // state object of the matching class; a target of any other class fails the cast.
            case 19: return MuteButtonState.a((MuteButtonState) this.target, (Player) p1);
            case 20: return NextButtonState.a((NextButtonState) this.target, (Player) p1);
            case 21: return PlayPauseButtonState.a((PlayPauseButtonState) this.target, (Player) p1);
            case 22: return PlaybackSpeedState.a((PlaybackSpeedState) this.target, (Player) p1);
            case 23: return PreviousButtonState.a((PreviousButtonState) this.target, (Player) p1);
            case 24: return ProgressStateJob.a((ProgressStateJob) this.target, (Player) p1);
            case 25: return RepeatButtonState.a((RepeatButtonState) this.target, (Player) p1);
            case 26: return SeekBackButtonState.a((SeekBackButtonState) this.target, (Player) p1);
            case 27: return SeekForwardButtonState.a((SeekForwardButtonState) this.target, (Player) p1);
            case 28: return ShuffleButtonState.a((ShuffleButtonState) this.target, (Player) p1);
            default: return ((CoroutinesRoom.Companion) null).a((Callable) this.target, (SQLiteConnection) p1);
        }
    }
}
