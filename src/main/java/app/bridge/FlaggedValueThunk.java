/*
 * Carries one object and one boolean into a Function0, so eight different callbacks can share a
 * single class. invoke casts the stored object back to the type its target expects and passes it
 * along with the flag. The two constructors fill the same fields and differ only in parameter
 * order. Either one works as long as the selector matches the intended target.
 */
package app.bridge;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter;
import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.room.coroutines.ConnectionPoolImpl;

import com.yy.myuko.feature.videoplayer.ui.progress.MediaProgressIndicatorTextKt;
import com.yy.myuko.feature.videoplayer.ui.progress.PlayerProgressSliderState;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackController;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailScreenKt;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableSharedFlow;

// Zero-argument callbacks that capture one object and a boolean flag; the selector picks the target.
public final class FlaggedValueThunk implements Function0 {
    public final int selector;
    /**
     * Stored as Object. Its real type must match the selector, for example an EpisodeViewModel for
     * 0 or a FocusRequester for 5. Otherwise the cast in invoke throws ClassCastException when the
     * callback runs.
     */
    public final Object value;
    public final boolean flag;

    /**
     * Takes the flag first. The selector is the last parameter in both constructors.
     */
    public FlaggedValueThunk(boolean flag, Object value, int selector) {
        this.selector = selector;
        this.flag = flag;
        this.value = value;
    }

    public FlaggedValueThunk(Object value, boolean flag, int selector) {
        this.selector = selector;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        // Targets disagree on argument order. Selectors 0, 2, 6 and the default take the object
        // first, while 1 and 3–5 take the flag first. Any selector outside 0–6 reaches the
        // progress-indicator target with the object cast to PlayerProgressSliderState.
        switch (selector) {
            case 0:
                return PlayerContentKt.playerContentLambda8((EpisodeViewModel) value, flag);
            case 1:
                return PlayerContentKt.playerContentLambda9(flag, (DanmakuInputPlaybackController) value);
            case 2:
                return FeedbackDetailScreenKt.feedbackDetailScreenLambda((TextFieldState) value, flag);
            case 3:
                return BasicTextFieldKt.j(flag, (MutableSharedFlow) value);
            case 4:
                return CoreTextFieldKt.b(flag, (LegacyPlatformTextInputServiceAdapter) value);
            case 5:
                return ExposedDropdownMenuKt.b(flag, (FocusRequester) value);
            case 6:
                return ConnectionPoolImpl.a((ConnectionPoolImpl) value, flag);
            default:
                return MediaProgressIndicatorTextKt.mediaProgressIndicatorTextLambda((PlayerProgressSliderState) value, flag);
        }
    }
}
