/*
 * Packages up to three captured values with a kind code as a Kotlin Function0, so episode-screen
 * widgets can hand a prepared action to Compose. The constructors differ only in parameter order
 * and static types, and every one stores into the same untyped first, second and third fields.
 * invoke then casts those fields to whatever the chosen kind's target expects, so which field
 * holds which value depends on the kind. A constructor paired with the wrong kind fails with
 * ClassCastException only when the callback runs.
 */
package episode.screen;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.yy.myuko.core.system.util.MonoTasker;
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastComponentsKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentDetailsKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentsPageKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentListContentKt;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuBlockedWordsContentKt;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputBarKt;
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.VerticalPlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalDanmakuReportSheetKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrownormal.NarrowNormalPlayerContentKt;
import com.yy.myuko.shared.presentation.widget.BottomSheetsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.tallator.mediamp.MediampPlayer;

// Zero-argument callback for episode widgets; kind picks the target and how the captured values are used
public final class EpisodeScreenFunction0 implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public EpisodeScreenFunction0(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Takes second typed as Function1 so call sites can pass a lambda directly, but the kind must
     * still agree with how invoke casts first and third.
     */
    public EpisodeScreenFunction0(Object first, Object third, Function1 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Stores the same fields as the previous constructor with the parameters in a different order,
     * so the resulting layout is identical.
     */
    public EpisodeScreenFunction0(Function1 second, Object first, Object third, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    // Always dispatches to the bottom sheet callback
    public EpisodeScreenFunction0(Function1 second, MutableIntState[] third, Function0 first) {
        // The parameter types here match the casts in case 8 exactly, so this constructor cannot
        // produce a mismatched callback.
        this.kind = 8;
        this.second = second;
        this.third = third;
        this.first = first;
    }

    @Override
    public final Object invoke() {
        // Fields are read in a per-case order that need not follow their names; case 2, for
        // example, passes second before first, and case 8 passes first last.
        switch (kind) {
            case 0: {
                // comment is cast first, and the other two casts happen while the argument list is
                // built, so every cast runs before showCommentDetails does.
                Comment comment = (Comment) third;
                return CommentDetailsKt.showCommentDetails((Function0) first, (Function1) second, comment);
            }
            case 1: {
                Function1 onAction = (Function1) second;
                return CommentsPageKt.showCommentsPage(
                        (androidx.compose.ui.focus.FocusManager) first,
                        (androidx.compose.ui.platform.SoftwareKeyboardController) third,
                        onAction
                );
            }
            case 2: {
                Comment comment = (Comment) third;
                return CommentListContentKt.dispatchCommentWithFallback(
                        (Function1) second,
                        (Function1) first,
                        comment
                );
            }
            case 3: {
                // Here third holds the MutableState and first the FocusRequester, while case 4
                // reverses this, with the FocusRequester in third and a String in first.
                MutableState errorMessageState = (MutableState) third;
                return DanmakuBlockedWordsContentKt.showBlockedWordsContent(
                        (Function1) second,
                        (androidx.compose.ui.focus.FocusRequester) first,
                        errorMessageState
                );
            }
            case 4: {
                androidx.compose.ui.focus.FocusRequester focusRequester =
                        (androidx.compose.ui.focus.FocusRequester) third;
                return DanmakuBlockedWordsContentKt.submitBlockedWord(
                        (Function1) second,
                        (String) first,
                        focusRequester
                );
            }
            case 5: {
                MutableState isFocused = (MutableState) third;
                return DanmakuInputBarKt.toggleFocusState(
                        (androidx.compose.ui.focus.FocusManager) first,
                        (androidx.compose.ui.platform.SoftwareKeyboardController) second,
                        isFocused
                );
            }
            case 6: {
                MutableState currentMessageState = (MutableState) third;
                return ToastComponentsKt.showToast(
                        (MonoTasker) first,
                        (MutableTransitionState) second,
                        currentMessageState
                );
            }
            // Case 7 and the default both take a MediampPlayer from third but differ in first: a
            // DanmakuInputPlaybackController here, a Function0 in the default branch.
            case 7: {
                MediampPlayer playerUi = (MediampPlayer) third;
                return VerticalPlayerContentKt.bindDanmakuController(
                        (com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackController) first,
                        playerUi,
                        (Function1) second
                );
            }
            case 8: {
                Function0 action = (Function0) first;
                return BottomSheetsKt.showBottomSheet(
                        (Function1) second,
                        (MutableIntState[]) third,
                        action
                );
            }
            // Case 9 is the only branch that casts third to Function1, with first holding the
            // report UI state.
            case 9: {
                return VerticalDanmakuReportSheetKt.showDanmakuReportSheet(
                        (com.yy.myuko.shared.presentation.screen.episode.DanmakuReportUiState) first,
                        (Function1) second,
                        (Function1) third
                );
            }
            // Any kind outside 0 to 9 lands here and casts first to Function0, second to Function1
            // and third to MediampPlayer.
            default: {
                MediampPlayer playerUi = (MediampPlayer) third;
                Function1 onTogglePlayback = (Function1) second;
                return NarrowNormalPlayerContentKt.togglePauseOnClick(
                        (Function0) first,
                        playerUi,
                        onTogglePlayback
                );
            }
        }
    }
}
