/*
 * One-argument Kotlin function that wraps a captured Function1 and, on invoke, forwards the
 * incoming argument and that callback to one of thirty static methods chosen by kind. The argument
 * is cast to the type the selected method needs, and the kind is fixed at construction, so every
 * call on an instance reaches the same method. A wrong argument type surfaces as
 * ClassCastException. For the boolean cases, a null argument throws NullPointerException while it
 * is unboxed, before the handler runs. Most handlers are UI event callbacks; a few feed
 * state-machine builders or library helpers.
 */
package app.bridge;

public final class SwitchedFunction1 implements kotlin.jvm.functions.Function1 {
    /**
     * Passed unchanged to every handler, but its position varies: some methods take it first,
     * others second after the argument.
     */
    public final kotlin.jvm.functions.Function1 target;
    public final int kind;

    public SwitchedFunction1(final kotlin.jvm.functions.Function1 target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object obj) {
        // Argument order is not uniform, so check each call when adding a case, e.g. kind 4 passes
        // (comment, target) while kind 5 passes (target, sortType).
        switch (this.kind) {
            case 0: {
                return com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt.onQualityOptionSelected(this.target, (com.yy.myuko.shared.presentation.screen.episode.model.QualityOptionUiModel)obj);
            }
            case 1: {
                // The boolean cast unboxes a Boolean, so a null obj throws NullPointerException
                // here; kinds 14 and 17 behave the same.
                return com.yy.myuko.shared.presentation.screen.episode.player.panel.SkipPanelKt.onSkipToggle(this.target, (boolean)obj);
            }
            case 2: {
                // Kinds 2 and 3 receive flowredux builder and state objects rather than UI values,
                // so they run while a state machine is being set up, not on user input.
                return com.yy.myuko.shared.presentation.screen.episode.statemachine.playback.PlaybackLoginRecoveryStateMachineKt.onLoginRecoveryCondition(this.target, (com.freeletics.flowredux2.ConditionBuilder)obj);
            }
            case 3: {
                return com.yy.myuko.shared.presentation.screen.episode.statemachine.screenmode.ScreenModeStateMachineKt.onScreenModeState(this.target, (com.freeletics.flowredux2.State)obj);
            }
            case 4: {
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.onCommentClick((com.yy.myuko.shared.presentation.screen.episode.domain.Comment)obj, this.target);
            }
            case 5: {
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.onSortTypeSelected(this.target, (com.yy.myuko.shared.domain.comment.repository.CommentSortType)obj);
            }
            case 6: {
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.onCommentTextChange((java.lang.String)obj, this.target);
            }
            case 7: {
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.onReplyTextChange((java.lang.String)obj, this.target);
            }
            case 8: {
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.onCommentLongClick((com.yy.myuko.shared.presentation.screen.episode.domain.Comment)obj, this.target);
            }
            case 9: {
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.onUserClick((java.lang.String)obj, this.target);
            }
            case 10: {
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.onCommentSubmit((java.lang.String)obj, this.target);
            }
            case 11: {
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.onSortTypeChange(this.target, (com.yy.myuko.shared.domain.comment.repository.CommentSortType)obj);
            }
            case 12: {
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.onReportReasonSelected(this.target, (com.yy.myuko.shared.presentation.screen.episode.comment.ReportReason)obj);
            }
            case 13: {
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.onReplySubmit((java.lang.String)obj, this.target);
            }
            case 14: {
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.onExpandedChange(this.target, (boolean)obj);
            }
            // Kinds 15 to 18 mirror comment and report handlers from EpisodeContentKt but target a
            // different widget file, so the same event type can route to either file depending on
            // kind.
            case 15: {
                return com.yy.myuko.shared.presentation.screen.episode.widget.MovablePlayerWrapperKt.onReportReasonSelected(this.target, (com.yy.myuko.shared.presentation.screen.episode.comment.ReportReason)obj);
            }
            case 16: {
                return com.yy.myuko.shared.presentation.screen.episode.widget.MovablePlayerWrapperKt.onCommentTextChange((java.lang.String)obj, this.target);
            }
            case 17: {
                return com.yy.myuko.shared.presentation.screen.episode.widget.MovablePlayerWrapperKt.onExpandedChange(this.target, (boolean)obj);
            }
            case 18: {
                return com.yy.myuko.shared.presentation.screen.episode.widget.MovablePlayerWrapperKt.onCommentSubmit((java.lang.String)obj, this.target);
            }
            case 19: {
                return com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListScreenKt.onFavoriteItemClick(this.target, (com.yy.myuko.shared.domain.favorite.model.FavoriteItem)obj);
            }
            case 20: {
                return com.yy.myuko.shared.presentation.screen.film.AllWelteDorKt.onFilmClick(this.target, (com.yy.myuko.shared.presentation.widget.film.FilmUiModel)obj);
            }
            case 21: {
                return com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveOverlay.onDialogResult(this.target, (com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveDialogResult)obj);
            }
            case 22: {
                return com.yy.myuko.shared.presentation.component.exchange.ExchangeBottomSheetKt.onCodeChange((java.lang.String)obj, this.target);
            }
            case 23: {
                return com.yy.myuko.shared.presentation.component.exchange.ExchangeBottomSheetKt.onExchangeSubmit((java.lang.String)obj, this.target);
            }
            case 24: {
                return com.yy.myuko.shared.presentation.screen.main.home.component.header.ChannelTabRowKt.onTabPositioned(this.target, (androidx.compose.ui.layout.LayoutCoordinates)obj);
            }
            case 25: {
                return com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.HomeContentKt.onFilmClick(this.target, (com.yy.myuko.shared.presentation.widget.film.FilmUiModel)obj);
            }
            case 26: {
                // Casting to Integer keeps the value boxed, so a null index reaches the handler
                // instead of failing here.
                return com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.HomeScaffoldKt.onTabSelected((java.lang.Integer)obj, this.target);
            }
            case 27: {
                return androidx.compose.runtime.snapshots.SnapshotKt.b(this.target, (androidx.compose.runtime.snapshots.SnapshotIdSet)obj);
            }
            case 28: {
                return androidx.media3.ui.compose.PlayerSurfaceKt.c(this.target, (android.content.Context)obj);
            }
            // Catches kind 29 and any value outside 0 to 28.
            default: {
                return androidx.room.RoomRawQuery.b(this.target, (androidx.sqlite.SQLiteStatement)obj);
            }
        }
    }
}
