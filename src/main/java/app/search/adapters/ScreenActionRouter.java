/*
 * Adapts fourteen screen callbacks to one single-argument function type. Each instance captures up
 * to three values when it is built. When invoked, it passes those values and the call's argument
 * to one static target, chosen by kind. The captured fields are typed Object, so the creator must
 * pair each kind with values of the types that branch casts to. A mismatch shows up only at invoke
 * time, as a ClassCastException. Instances are never mutated after construction and can be invoked
 * any number of times.
 */
package app.search.adapters;

import android.content.Context;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.tooling.animation.PreviewAnimationClock;
import androidx.compose.ui.tooling.animation.search.AnimatedVisibilitySearchInfo;
import androidx.compose.ui.unit.IntSize;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.yy.myuko.core.system.window.PlatformWindow;
import com.yy.myuko.core.ui.foundation.theme.MyukoColorScheme;
import com.yy.myuko.shared.domain.download.model.EpisodeDownloadStatus;
import com.yy.myuko.shared.domain.episode.model.EpisodeKey;
import com.yy.myuko.shared.domain.playback.model.VideoQuality;
import com.yy.myuko.shared.domain.search.model.AllVideosResult;
import com.yy.myuko.shared.presentation.screen.cast.CastScreenKt;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectState;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectViewModel;
import com.yy.myuko.shared.presentation.screen.download.QualitySheetState;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentDetailsKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentState;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentViewModel;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentsPageKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.ReplyTargetContext;
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.PanelCardItemsScope;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.SleepTimerOption;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPanelComponentsKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalSleepTimerPanelKt;
import com.yy.myuko.shared.presentation.screen.search.SearchUiState;
import com.yy.myuko.shared.presentation.screen.search.SearchViewModel;
import com.yy.myuko.shared.presentation.widget.ExpandableTextKt;
import com.yy.myuko.shared.presentation.widget.ExpandableTextPosition;
import com.yy.myuko.shared.presentation.widget.SliderCaptchaDialogKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function6;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenActionRouter implements Function1 {
    // Selects which lambda body this instance forwards to; p0..p2 are read as that body needs.
    public final int kind;

    /**
     * First captured value, whose type depends on kind: for example the SearchViewModel for kinds
     * 0 and 1, or a CoroutineScope for kinds 4 and 12.
     */
    public final Object p0;

    public final Object p1;

    public final Object p2;

    /**
     * Stores n without checking it, so any int is accepted; values outside 0–12 reach the default
     * branch in invoke.
     */
    public ScreenActionRouter(final int n, final Object p0, final Object p1, final Object p2) {
        this.kind = n;
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
    }

    /**
     * Fixes kind 2. The strings are stored crosswise: the first argument goes to p1 and the second
     * to p0. Case 2 passes p1 before p0, so createCastViewModel receives them in the order given
     * here. For example, new ScreenActionRouter("a", "b", ctx) later calls
     * createCastViewModel("a", "b", ctx, extras).
     */
    public ScreenActionRouter(final String p0, final String p1, final Context p2) {
        this.kind = 2;
        this.p1 = p0;
        this.p0 = p1;
        this.p2 = p2;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0:
                // The argument is the current SearchUiState.Search; the captured view model,
                // string and AllVideosResult are passed ahead of it.
                return SearchViewModel.applyAllVideosResult((SearchViewModel)this.p0, (String)this.p1, (AllVideosResult)this.p2, (SearchUiState.Search)(SearchUiState.Search)o);
            case 1:
                return SearchViewModel.applyQuery((SearchViewModel)this.p0, (String)this.p1, (String)this.p2, (SearchUiState)o);
            case 2:
                return CastScreenKt.createCastViewModel((String)this.p1, (String)this.p0, (Context) this.p2, (CreationExtras)o);
            case 3:
                return DownloadSelectViewModel.confirmQuality((QualitySheetState)this.p0, (VideoQuality)this.p1, (EpisodeDownloadStatus)this.p2, (DownloadSelectState)o);
            case 4:
                return EpisodeScreenKt.navigateOutsideEpisode(
                    (CoroutineScope)this.p0,
                    (Context)this.p1,
                    (PlatformWindow)this.p2,
                    (Function0)o
                );
            case 5:
                return EpisodeScreenKt.createEpisodeDisposableEffect(
                    (EpisodeKey)this.p0,
                    (State)this.p1,
                    (EpisodeViewModel)this.p2,
                    (DisposableEffectScope)o
                );
            case 6:
                // Kinds 6 and 8 both take the reply text as the argument, with the same
                // ReplyTargetContext and Function6 first. They differ in the third value: a
                // Comment here, a Function1 in kind 8.
                return CommentDetailsKt.submitDetailReply((ReplyTargetContext)this.p0, (Function6)this.p1, (Comment)this.p2, (String)o);
            case 7:
                return CommentViewModel.updateCommentState((CommentViewModel)this.p0, (String)this.p1, (String)this.p2, (CommentState)o);
            case 8:
                return CommentsPageKt.submitPageReply(
                    (ReplyTargetContext)this.p0,
                    (Function6)this.p1,
                    (Function1)this.p2,
                    (String)o
                );
            case 9:
                // Unlike every other branch, the argument is passed on without a cast, so a value
                // of any type reaches the target.
                return PreviewAnimationClock.h(
                    (AnimatedVisibilitySearchInfo)this.p0,
                    (Function0)this.p1,
                    (PreviewAnimationClock)this.p2,
                    o
                );
            case 10:
                return ExpandableTextKt.placeExpandableText(
                    (Placeable)this.p0,
                    (Placeable)this.p1,
                    (ExpandableTextPosition)this.p2,
                    (Placeable.PlacementScope)o
                );
            case 11:
                // The three MutableState holders are the same objects the creator passed in, not
                // copies; the new IntSize arrives as the argument.
                return SliderCaptchaDialogKt.onTrackSizeChanged(
                    (MutableState)this.p0,
                    (MutableState)this.p1,
                    (MutableState)this.p2,
                    (IntSize)o
                );
            case 12:
                // Both the captured p2 and the argument are Function0 values, passed in that
                // order, so swapping them changes which one the target receives in each position.
                return VerticalPanelComponentsKt.hideSheetThen(
                    (CoroutineScope)this.p0,
                    (SheetState)this.p1,
                    (Function0)this.p2,
                    (Function0)o
                );
            // Reached for kind 13 and for every kind outside 0–13, so an unexpected kind routes
            // here instead of failing; whether the call then succeeds depends on its casts.
            default:
                return VerticalSleepTimerPanelKt.sleepTimerOptionItem(
                    (SleepTimerOption)this.p0,
                    (Function1)this.p1,
                    (MyukoColorScheme)this.p2,
                    (PanelCardItemsScope)o
                );
        }
    }
}
