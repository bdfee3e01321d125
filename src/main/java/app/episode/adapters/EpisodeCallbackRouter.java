/*
 * Routes one untyped argument to one of many episode-screen and shared-widget handlers. Each
 * instance holds a wrapped callback and a variant number, both fixed at construction. invoke casts
 * its argument to the type the chosen target expects, then forwards it together with the callback.
 * The router keeps no mutable state, so one instance can be invoked any number of times, and the
 * target's return value becomes the Function1 result unchanged. Callers must pair each variant
 * with the argument type its branch casts to, because a mismatch only shows up as a
 * ClassCastException at call time.
 */
package app.episode.adapters;

import com.yy.myuko.feature.danmaku.config.DanmakuConfig;
import com.yy.myuko.shared.presentation.screen.episode.comment.ReportReason;
import com.yy.myuko.shared.presentation.screen.episode.component.MoreSettingsPanelHostKt;
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment;
import com.yy.myuko.shared.presentation.screen.episode.layout.NarrowNormalLayoutKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.WideNormalLayoutKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.VerticalPlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.DraggablePanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalCommentPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem;
import com.yy.myuko.shared.presentation.screen.episode.model.SkipConfigurationUpdate;
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi;
import com.yy.myuko.shared.presentation.screen.welfare.invite.InviteScreenKt;
import com.yy.myuko.shared.presentation.widget.BottomSheetsKt;
import com.yy.myuko.shared.presentation.widget.EmailTextFieldKt;
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class EpisodeCallbackRouter implements Function1 {
    // Selects which callback body this instance runs.
    public final int variant;
    /**
     * Handed on to the chosen target together with the cast argument; invoke never calls it
     * directly.
     */
    public final Function1 callback;

    /**
     * Callback comes first and the variant last; both fields are final, so an instance's routing
     * never changes after construction.
     */
    public EpisodeCallbackRouter(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1) {
        // Any value outside 0 to 28, negatives included, reaches the default branch and is treated
        // as a comment long-click, so p1 is then cast to Comment.
        switch (this.variant) {
            case 0:
                // Float arguments are unboxed here, so a null p1 throws NullPointerException
                // before the target runs. The Boolean variants 12 and 19 and the Float variants 15
                // and 26 behave the same way.
                return MoreSettingsPanelHostKt.dispatchPlaybackSpeed(this.callback, ((Float) p1).floatValue());
            case 1:
                return MoreSettingsPanelHostKt.dispatchSkipConfigurationUpdate(this.callback, (SkipConfigurationUpdate) p1);
            case 2:
                return MoreSettingsPanelHostKt.dispatchDanmakuConfig(this.callback, (DanmakuConfig) p1);
            case 3:
                // String branches use a plain cast, so a null string is forwarded as is. The
                // target takes the value first and the callback second here, the reverse of the
                // Float and config branches above.
                return InviteScreenKt.onInviteCodeChanged((String) p1, this.callback);
            case 4:
                return NarrowNormalLayoutKt.notifyDanmakuPlaybackStarted((String) p1, this.callback);
            case 5:
                return NarrowNormalLayoutKt.selectPlayer((String) p1, this.callback);
            case 6:
                return NarrowNormalLayoutKt.selectEpisode(this.callback, (EpisodeUiItem) p1);
            case 7:
                return NarrowNormalLayoutKt.selectFilm(this.callback, (FilmUiModel) p1);
            case 8:
                return WideNormalLayoutKt.onTextSubmitted((String) p1, this.callback);
            case 9:
                return WideNormalLayoutKt.onTextChanged((String) p1, this.callback);
            case 10:
                return WideNormalLayoutKt.onReportReasonSelected(this.callback, (ReportReason) p1);
            case 11:
                return WideNormalLayoutKt.onTextSelected((String) p1, this.callback);
            case 12:
                return WideNormalLayoutKt.onToggleChanged(this.callback, ((Boolean) p1).booleanValue());
            case 13:
                return WideNormalLayoutKt.selectEpisode(this.callback, (EpisodeUiItem) p1);
            case 14:
                return WideNormalLayoutKt.selectFilm(this.callback, (FilmUiModel) p1);
            case 15:
                return VerticalPlayerContentKt.onSliderChanged(this.callback, ((Float) p1).floatValue());
            case 16:
                return VerticalPlayerContentKt.onQualitySelected(this.callback, (VideoQualityUi) p1);
            case 17:
                return VerticalPlayerContentKt.onSkipConfigChanged(this.callback, (SkipConfigurationUpdate) p1);
            case 18:
                return VerticalPlayerContentKt.onDanmakuConfigChange(this.callback, (DanmakuConfig) p1);
            case 19:
                return VerticalPlayerContentKt.dispatchFlagChange(this.callback, ((Boolean) p1).booleanValue());
            case 20:
                return VerticalPlayerContentKt.onInputSubmitted((String) p1, this.callback);
            case 21:
                return VerticalPlayerContentKt.onWordSelected((String) p1, this.callback);
            case 22:
                return VerticalPlayerContentKt.onSessionChanged((String) p1, this.callback);
            case 23:
                return VerticalPlayerContentKt.onDanmakuSelected((String) p1, this.callback);
            case 24:
                // The cast is to a raw List, so element types are not checked here and any
                // mismatch only appears inside the target.
                return BottomSheetsKt.onItemsSelected((List) p1, this.callback);
            case 25:
                // Integer is cast but not unboxed, so a null index still reaches the target.
                return EmailTextFieldKt.onIndexSelected((Integer) p1, this.callback);
            case 26:
                return DraggablePanelKt.invokeDragEnd(this.callback, ((Float) p1).floatValue());
            case 27:
                return VerticalCommentPanelKt.onCommentClicked((Comment) p1, this.callback);
            case 28:
                return VerticalCommentPanelKt.onReportReasonSelected(this.callback, (ReportReason) p1);
            default:
                return VerticalCommentPanelKt.onCommentLongClicked((Comment) p1, this.callback);
        }
    }
}
