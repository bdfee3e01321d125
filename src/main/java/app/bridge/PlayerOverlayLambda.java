/*
 * Holds six captured values for one of two Compose content calls and passes them, together with
 * the scope, Composer and Integer given to invoke, to the target. The constructor used fixes kind:
 * the center-overlay constructor sets 0 and the comment-item constructor sets 1. Because of this,
 * kind and the meaning of the shared fields always agree.
 */
package app.bridge;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetsController;
import com.yy.myuko.shared.domain.comment.repository.CommentSortType;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentDetailContentKt;
import com.yy.myuko.shared.presentation.screen.episode.component.CenterOverlayState;
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** Bridge lambda for the episode player's center overlay and the comment detail list item. */
public final class PlayerOverlayLambda implements Function3 {
    public final int kind;
    /**
     * Both layouts share these fields. primary, secondary, tertiary and extra are typed Object,
     * and invoke casts them back to the types that the matching constructor stored.
     */
    public final Object primary; public final Object secondary; public final Object tertiary; public final Function0 action; public final Function callback; public final Object extra;
    /**
     * For the overlay, action holds the replay seek and callback holds the forward seek, which
     * invoke casts back to Function0.
     */
    public PlayerOverlayLambda(CenterOverlayState state, EpisodeViewModel viewModel, VideoSideSheetsController controller, Function0 seekReplay, Function0 seekForward, State playWhenReady) { kind = 0; primary = state; secondary = viewModel; tertiary = controller; action = seekReplay; callback = seekForward; extra = playWhenReady; }
    /**
     * Here secondary and tertiary hold Function1 handlers and callback holds a third Function1,
     * unlike the overlay layout, where callback holds a Function0.
     */
    public PlayerOverlayLambda(Comment reportTarget, Function0 dismissReport, Function1 submitReport, Function1 blockComment, Function1 showBlocks, CommentSortType sortType) { kind = 1; primary = reportTarget; action = dismissReport; secondary = submitReport; tertiary = blockComment; callback = showBlocks; extra = sortType; }
    @Override public final Object invoke(Object arg0, Object arg1, Object arg2) {
        switch (kind) {
            case 0: return PlayerContentKt.renderCenterOverlay((CenterOverlayState) primary, (EpisodeViewModel) secondary, (VideoSideSheetsController) tertiary, action, (Function0) callback, (State) extra, (BoxScope) arg0, (Composer) arg1, ((Integer) arg2));
            // Reached only for kind 1, so the Function1 casts on secondary, tertiary and callback
            // depend on this constructor having set them.
            default: return CommentDetailContentKt.renderCommentItem((Comment) primary, action, (Function1) secondary, (Function1) tertiary, (Function1) callback, (CommentSortType) extra, (LazyItemScope) arg0, (Composer) arg1, ((Integer) arg2));
        }
    }
}
