/*
 * Turns a single captured object into a no-argument function: invoke casts target to the type its
 * kind's branch expects, passes it as the only argument to a static helper and returns whatever
 * that helper returns. Thirty branches reach helpers across several libraries and app classes.
 * Each instance is fixed to one branch because kind and target are final. Nothing is cached, so
 * every call repeats the helper call.
 */
package app.compat;

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode;
import androidx.compose.material.ripple.AndroidRippleIndicationInstance;
import androidx.compose.material.ripple.AndroidRippleNode;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.media3.ui.compose.state.ProgressStateWithTickCount;

import coil3.ImageLoader;
import coil3.decode.BitmapFactoryDecoder;
import coil3.network.ConcurrentRequestStrategy;
import coil3.network.NetworkFetcher;
import coil3.network.ktor3.KtorNetworkFetcher;
import coil3.svg.SvgDecoder;

import com.google.accompanist.drawablepainter.DrawablePainter;
import com.yy.myuko.business.skins.cache.SkinsImageLoaderFactory;
import com.yy.myuko.component.datastore.DataStoreFactory;
import com.yy.myuko.component.room.RoomAutoConfigurationKt;
import com.yy.myuko.shared.data.config.sync.ClientConfigSyncEngineFactory;
import com.yy.myuko.shared.presentation.screen.episode.network.AndroidPlayerNetworkSource;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.DanmakuStateMachine;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.pip.PipStateMachine;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.playback.PlaybackStateMachine;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.screenmode.ScreenModeStateMachine;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.skip.SkipStateMachine;
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt;
import com.yy.myuko.shared.presentation.screen.main.home.CategoryContentStateMachine;

import io.ktor.client.HttpClient;

import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;

import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation;
import kotlinx.datetime.internal.format.parser.PlainStringParserOperation;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;

import okio.Path;

import org.koin.core.parameter.ParametersHolder;

// Shared no-argument function over a captured target; kind selects the static helper it is passed to.
public final class ObjectFunction0 implements Function0 {

    /**
     * Selects the branch; 0 to 28 match a case and any other value, including negatives, reaches
     * the default.
     */
    public final int kind;
    /**
     * Declared as Object so one class can hold every target type; its real type must match what
     * the chosen branch casts to.
     */
    public final Object target;

    /**
     * Target comes before kind here; neither is checked, so a mismatched pair only fails when
     * invoke runs.
     */
    public ObjectFunction0(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // A wrong target type fails with ClassCastException at the cast; a null target passes
        // every cast and goes to the helper as null.
        switch (kind) {
            case 0: return AndroidPlayerNetworkSource.onPhoneStatePermissionRefreshed((AndroidPlayerNetworkSource) target);
            case 1: return DanmakuStateMachine.getInitialState((DanmakuStateMachine) target);
            case 2: return ImageLoader.Builder.b((ImageLoader.Builder) target);
            case 3: return PipStateMachine.getInitialState((PipStateMachine) target);
            case 4: return PlaybackStateMachine.getInitialPlaybackState((PlaybackStateMachine) target);
            case 5: return SkinsImageLoaderFactory.createImageLoader((SkinsImageLoaderFactory) target);
            case 6: return ScreenModeStateMachine.getInitialState((ScreenModeStateMachine) target);
            case 7: return BitmapFactoryDecoder.a((BitmapFactoryDecoder) target);
            case 8: return SkipStateMachine.getInitialState((SkipStateMachine) target);
            // Here the target is an EnumEntries list rather than an instance of the helper's
            // class, so callers must supply that list.
            case 9: return EpisodeContentKt.tabCount((EnumEntries) target);
            case 10: return ClientConfigSyncEngineFactory.userIdOrEmpty((ClientConfigSyncEngineFactory) target);
            // Cases 11 to 13 likewise take a collaborator (an ImageLoader, HttpClient or
            // ConcurrentRequestStrategy) rather than an instance of the class whose helper they
            // call.
            case 11: return NetworkFetcher.Factory.a((ImageLoader) target);
            case 12: return KtorNetworkFetcher.b((HttpClient) target);
            case 13: return KtorNetworkFetcher.a((ConcurrentRequestStrategy) target);
            case 14: return NumberSpanParserOperation.c((NumberSpanParserOperation) target);
            case 15: return PlainStringParserOperation.a((PlainStringParserOperation) target);
            case 16: return SvgDecoder.c((SvgDecoder) target);
            // Cases 17 and 22 also take plain inputs: an okio Path and a Koin ParametersHolder.
            case 17: return DataStoreFactory.producePath((Path) target);
            case 18: return DrawablePainter.a((DrawablePainter) target);
            case 19: return PolymorphicSerializer.a((PolymorphicSerializer) target);
            case 20: return SerialDescriptorImpl.a((SerialDescriptorImpl) target);
            case 21: return CategoryContentStateMachine.getInitialState((CategoryContentStateMachine) target);
            case 22: return RoomAutoConfigurationKt.createFromParameters((ParametersHolder) target);
            case 23: return TextAnnotatedStringNode.c((TextAnnotatedStringNode) target);
            case 24: return TextStringSimpleNode.b((TextStringSimpleNode) target);
            case 25: return AndroidRippleIndicationInstance.b((AndroidRippleIndicationInstance) target);
            case 26: return AndroidRippleNode.a((AndroidRippleNode) target);
            case 27: return SnapshotStateObserver.a((SnapshotStateObserver) target);
            case 28: return ComposeViewAdapter.i((ComposeViewAdapter) target);
            // Default casts to ProgressStateWithTickCount, so an unexpected kind paired with any
            // non-null target of another type throws ClassCastException here.
            default: return ProgressStateWithTickCount.a((ProgressStateWithTickCount) target);
        }
    }
}
