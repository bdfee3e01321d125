/*
 * Gathers thirteen unrelated one-argument callbacks behind one Function1 type. They cover preview
 * animation clocks, effect bodies, lazy-list builders, UI event handlers, a database write and an
 * HTTP auth header step. The constructor stores a kind and two captured values, and invoke casts
 * first, second and the incoming argument to the types the chosen target expects and returns
 * whatever that target returns. Nothing checks that kind and the captured values agree, so a
 * mismatch shows up only as a ClassCastException when the callback fires.
 */
package app.wrappers;

import android.view.View;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.tooling.animation.PreviewAnimationClock;
import androidx.compose.ui.tooling.animation.search.AnimateXAsStateSearchInfo;
import androidx.compose.ui.tooling.animation.search.AnimatedContentSearchInfo;
import androidx.compose.ui.tooling.animation.search.TransitionSearchInfo;
import androidx.compose.ui.unit.IntSize;
import androidx.sqlite.SQLiteConnection;

import com.yy.myuko.core.ui.foundation.widgets.ModalDialogSheetKt;
import com.yy.myuko.core.ui.foundation.widgets.SheetSide;
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastPlatformWindow_androidKt;
import com.yy.myuko.shared.data.playback.local.EpisodeWatchStateDao_Impl;
import com.yy.myuko.shared.data.playback.model.EpisodeWatchStateEntity;
import com.yy.myuko.shared.domain.welfare.model.WelfareActivity;
import com.yy.myuko.shared.presentation.screen.episode.comment.ReplyTargetContext;
import com.yy.myuko.shared.presentation.screen.episode.component.PausePlaybackWhileVisibleKt;
import com.yy.myuko.shared.presentation.screen.episode.component.PlaybackPauseSession;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.NarrowFullLayoutKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.VerticalPlayerContentKt;
import com.yy.myuko.shared.presentation.screen.welfare.hub.WelfareHubScreenKt;
import com.yy.myuko.shared.presentation.screen.welfare.hub.WelfareHubState;
import com.yy.myuko.shared.presentation.widget.GuessYouLikeListKt;

import io.ktor.http.HeaderValueParam;
import io.ktor.http.auth.HeaderValueEncoding;
import io.ktor.http.auth.HttpAuthHeader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.tallator.mediamp.MediampPlayer;

// One shared Function1 for several two-capture lambdas; kind selects which one runs.
public final class DispatchFunction1 implements Function1 {
    /**
     * 0 to 11 select a case, and every other value falls to the HttpAuthHeader branch.
     */
    public final int kind;
    /**
     * Object slots, so any kind's captures fit. The cast in invoke decides what each slot must
     * hold for a given kind.
     */
    public final Object first;
    public final Object second;

    public DispatchFunction1(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        // Locals reused by the effect-scope branches (kinds 3 and 7) and the list-scope branches
        // (kinds 4 and 11).
        DisposableEffectScope disposableEffectScope;
        LazyListScope lazyListScope;
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 0:
                // Kinds 0 to 2 take the search info from first and the clock from second, and pass
                // the argument through without a cast.
                return PreviewAnimationClock.e((AnimateXAsStateSearchInfo)first, (PreviewAnimationClock)second, arg);
            case 1:
                return PreviewAnimationClock.c((AnimatedContentSearchInfo)first, (PreviewAnimationClock)second, arg);
            case 2:
                return PreviewAnimationClock.f((TransitionSearchInfo)first, (PreviewAnimationClock)second, arg);
            case 3:
                disposableEffectScope = (DisposableEffectScope)arg;
                return PausePlaybackWhileVisibleKt.pauseWhileVisibleEffect((PlaybackPauseSession)first, (MediampPlayer)second, disposableEffectScope);
            case 4:
                lazyListScope = (LazyListScope)arg;
                return WelfareHubScreenKt.welfareHubItems((WelfareHubState)first, (Function1)second, lazyListScope);
            case 5:
                // The argument arrives as a String, while first supplies the callback and second
                // the activity.
                return WelfareHubScreenKt.onActivityAction((Function1)first, (WelfareActivity)second, (String)arg);
            case 6:
                // IntSize is a Kotlin value class, so through this generic Function1 the argument
                // arrives boxed.
                return ModalDialogSheetKt.onSheetSizeChanged((SheetSide)first, (MutableState)second, (IntSize)arg);
            case 7:
                disposableEffectScope = (DisposableEffectScope)arg;
                // Reads second before first, the reverse of the order in which the two values are
                // stored.
                return ToastPlatformWindow_androidKt.toastWindowEffect((View)second, (Function0)first, disposableEffectScope);
            case 8:
                // The SQLiteConnection comes in as the argument, while the DAO and the entity to
                // write were captured at creation.
                return EpisodeWatchStateDao_Impl.writeWatchState((EpisodeWatchStateDao_Impl)first, (EpisodeWatchStateEntity)second, (SQLiteConnection)arg);
            case 9:
                return NarrowFullLayoutKt.submitReply((ReplyTargetContext)first, (Function1)second, (String)arg);
            case 10:
                // first and second are both MutableIntState, so swapping them compiles and
                // exchanges the two states trackSeekBarBounds receives.
                return VerticalPlayerContentKt.trackSeekBarBounds((MutableIntState)first, (MutableIntState)second, (LayoutCoordinates)arg);
            case 11:
                lazyListScope = (LazyListScope)arg;
                // The constraints scope is captured at creation, while the LazyListScope comes in
                // as the argument.
                return GuessYouLikeListKt.guessYouLikeItems((Function2)first, (BoxWithConstraintsScope)second, lazyListScope);
            default:
                // Reached for kind 12 and for any other value outside 0 to 11.
                return HttpAuthHeader.Parameterized.a((HttpAuthHeader.Parameterized)first, (HeaderValueEncoding)second, (HeaderValueParam)arg);
        }
    }
}
