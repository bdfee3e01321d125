/*
 * Wraps one captured object so that a no-argument call can pass it to a fixed static function. The
 * targets cover settings toasts, advertising readiness, download list clicks and progress, overlay
 * dismissal, danmaku playback config, state machine creation and AVIF decoding, plus
 * ResourceFileSystem.b, ShaderBrushSpan.a, PreviewAnimationClock.i and Utils_androidKt.a. kind and
 * target are both fixed at construction. invoke casts target to the selected function's parameter
 * type and returns its result.
 */
package app.ui.adapter;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.ui.text.platform.style.ShaderBrushSpan;
import androidx.compose.ui.tooling.animation.PreviewAnimationClock;
import androidx.compose.ui.tooling.animation.clock.Utils_androidKt;

import com.yy.myuko.core.ui.foundation.overlay.OnceOverlay;
import com.yy.myuko.core.ui.foundation.viewmodel.StateMachineMviViewModel;
import com.yy.myuko.core.ui.foundation.widgets.AvifDecoder;
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster;
import com.yy.myuko.shared.data.ad.AndroidAdvertisingInitializer;
import com.yy.myuko.shared.domain.download.model.EpisodeDownloadStatus;
import com.yy.myuko.shared.presentation.screen.download.CacheListScreenKt;
import com.yy.myuko.shared.presentation.screen.download.CachingEpisodeDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.download.CachingEpisodeUi;
import com.yy.myuko.shared.presentation.screen.download.CachingSummaryUi;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.danmaku.DanmakuPlaybackConfigCoordinator;
import com.yy.myuko.shared.presentation.screen.setting.SettingScreenKt;

import kotlin.jvm.functions.Function0;

import okio.internal.ResourceFileSystem;

/**
 * Argument-less supplier bound to one captured object; kind selects the function it is passed to.
 */
public final class ArgumentValueSupplier implements Function0 {

    /**
     * Cases 0 to 11 each have their own target; 12 and any other value reach the AVIF decoder in
     * the default branch.
     */
    public final int kind;

    /**
     * Captured receiver passed to every call. Its type must match the kind, because the cast
     * happens only when invoke runs. Example: kind 4 needs an EpisodeDownloadStatus.Downloading,
     * and any other status object throws ClassCastException on the first call.
     */
    public final Object target;

    /**
     * Parameter order is target then kind, the reverse of the field order.
     */
    public ArgumentValueSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each call runs the target function again with the same object; nothing is cached between
     * invocations here.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return SettingScreenKt.showSettingToast((Toaster) target);
            case 1:
                return AndroidAdvertisingInitializer.notifySdkReady((AndroidAdvertisingInitializer) target);
            case 2:
                return CacheListScreenKt.onCachingSummaryClick((CachingSummaryUi) target);
            case 3:
                return CachingEpisodeDetailScreenKt.onCachingEpisodeClick((CachingEpisodeUi) target);
            case 4:
                return DownloadSelectScreenKt.getDownloadProgress((EpisodeDownloadStatus.Downloading) target);
            case 5:
                return ResourceFileSystem.b((ResourceFileSystem) target);
            case 6:
                return OnceOverlay.dismissSlot((OnceOverlay) target);
            case 7:
                return ShaderBrushSpan.a((ShaderBrushSpan) target);
            case 8:
                return PreviewAnimationClock.i((PreviewAnimationClock) target);
            case 9:
                return Utils_androidKt.a((AnimationSpec) target);
            case 10:
                return DanmakuPlaybackConfigCoordinator.resolvePlaybackConfig((DanmakuPlaybackConfigCoordinator) target);
            case 11:
                return StateMachineMviViewModel.createStateMachine((StateMachineMviViewModel) target);
            default:
                return AvifDecoder.decodeAvif((AvifDecoder) target);
        }
    }
}
