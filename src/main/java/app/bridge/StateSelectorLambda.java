/*
 * Turns one captured Compose State into a no-argument reader. invoke hands the state to one of 28
 * functions selected by kind and returns that function's result unchanged. The targets span
 * player, home scaffold, email binding, gesture, progress slider and motion scheme code, so the
 * field keeps the raw State type and each target receives whatever State was captured. invoke
 * makes the call every time, so the result is recomputed on each invocation rather than cached.
 */
package app.bridge;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt;
import androidx.compose.material.ripple.RippleIndicationInstance;
import androidx.compose.runtime.State;

import com.yy.myuko.core.ui.foundation.animate.MotionSchemeKt;
import com.yy.myuko.feature.videoplayer.ui.gesture.FastSkipStateKt;
import com.yy.myuko.feature.videoplayer.ui.gesture.KeyboardSeekKt;
import com.yy.myuko.feature.videoplayer.ui.gesture.PlayerGestureHostKt;
import com.yy.myuko.feature.videoplayer.ui.progress.MediaProgressSliderKt;
import com.yy.myuko.feature.videoplayer.ui.progress.PlayerControllerDefaults;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindEmailDialogKt;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailKt;
import com.yy.myuko.shared.presentation.screen.episode.component.EpisodeDanmakuPlayerKt;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.HomeScaffoldKt;

import kotlin.jvm.functions.Function0;

/** Bridge lambda that passes a captured State to the selected function and returns its result. */
public final class StateSelectorLambda implements Function0 {
    public final int kind;
    public final State state;
    /**
     * Unlike the other bridges here, the selector comes first and the state second, so callers
     * must pass the arguments in that order.
     */
    public StateSelectorLambda(int which, State state) { this.kind = which; this.state = state; }
    @Override public final Object invoke() {
        switch (kind) {
            case 0: return PlayerContentKt.createPlayerSeekHandler(state);
            case 1: return PlayerContentKt.readControllerState(state);
            case 2: return PlayerContentKt.isSideSheetOpen(state);
            case 3: return HomeScaffoldKt.readScaffoldState(state);
            // Kinds 4 and 5 go to library members named b and a, and the captured state is passed
            // to them unchanged, as for every other kind.
            case 4: return LazyStaggeredGridItemProviderKt.b(state);
            case 5: return RippleIndicationInstance.a(state);
            // Kinds 6 to 9 and 10 to 12 pass the same captured state to separate readers, so one
            // instance exposes only one of these values, and each value needs its own instance.
            case 6: return BindEmailDialogKt.readDialogEmail(state);
            case 7: return BindEmailDialogKt.readDialogCode(state);
            case 8: return BindEmailDialogKt.readDialogError(state);
            case 9: return BindEmailDialogKt.readDialogLoading(state);
            case 10: return BindingEmailKt.readBindingEmail(state);
            case 11: return BindingEmailKt.readBindingCode(state);
            case 12: return BindingEmailKt.readBindingError(state);
            case 13: return FastSkipStateKt.readFastSkipActive(state);
            case 14: return FastSkipStateKt.readFastSkipSpeed(state);
            case 15: return KeyboardSeekKt.readSeekOffset(state);
            case 16: return KeyboardSeekKt.readSeekActive(state);
            case 17: return PlayerGestureHostKt.readGestureState(state);
            case 18: return PlayerGestureHostKt.readGestureIndicator(state);
            case 19: return MediaProgressSliderKt.readSliderPosition(state);
            case 20: return MediaProgressSliderKt.readSliderProgress(state);
            case 21: return MediaProgressSliderKt.readBufferedProgress(state);
            case 22: return MediaProgressSliderKt.readSliderDragging(state);
            case 23: return PlayerControllerDefaults.readDefaultsState(state);
            case 24: return MotionSchemeKt.readMotionSpec(state);
            case 25: return MotionSchemeKt.readFastMotionSpec(state);
            case 26: return MotionSchemeKt.readSlowMotionSpec(state);
            // Every kind from 27 upward, and any negative kind, reads the danmaku state.
            default: return EpisodeDanmakuPlayerKt.readDanmakuState(state);
        }
    }
}
