/*
 * Turns a single MutableState into a no-argument Function0 that thirty UI callbacks across many
 * screens share. invoke hands the state to the static target chosen by the selector and returns
 * its result. The MutableState object itself is passed, not its current value, so each target
 * reads or writes it when the callback runs, not when the thunk was built.
 */
package app.bridge;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.runtime.MutableState;

import com.yy.myuko.feature.videoplayer.ui.progress.MediaProgressSliderKt;
import com.yy.myuko.shared.presentation.app.MyukoAppContentKt;
import com.yy.myuko.shared.presentation.screen.device.DeviceManageScreenKt;
import com.yy.myuko.shared.presentation.screen.download.CacheListScreenKt;
import com.yy.myuko.shared.presentation.screen.download.CachingEpisodeDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeIntroHeaderKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.VerticalEpisodeTagRowKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.VideoDetailPageKt;
import com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListScreenKt;
import com.yy.myuko.shared.presentation.screen.history.HistoryScreenKt;
import com.yy.myuko.shared.presentation.screen.search.SearchScreenKt;
import com.yy.myuko.shared.presentation.screen.search.component.SearchHistoryKt;
import com.yy.myuko.shared.presentation.screen.skinstore.SkinStoreScreenKt;

import kotlin.jvm.functions.Function0;

// Zero-argument callbacks that capture a MutableState; the selector picks the target.
public final class StateActionThunk implements Function0 {
    /**
     * Set once at construction. Values 0 through 28 pick explicit cases, and anything else picks
     * the default.
     */
    public final int selector;
    /**
     * Held by reference. A write made by a target is seen by every other holder of the same
     * MutableState.
     */
    public final MutableState state;

    /**
     * Captured value first, selector last, with no check on either.
     */
    public StateActionThunk(MutableState state, int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Indices are grouped by screen. For example, 13–17 are the five search-screen targets, so
        // 15 calls searchScreenLambda2. Case 11 calls into the Compose foundation text
        // context-menu code rather than app code. Index 29 and every value outside 0–28 fall to
        // episodeScreenLambda14.
        switch (selector) {
            case 0:
                return PlayerContentKt.playerContentLambda17(state);
            case 1:
                return EpisodeContentKt.episodeContentLambda0(state);
            case 2:
                return EpisodeContentKt.episodeContentLambda1(state);
            case 3:
                return EpisodeIntroHeaderKt.episodeIntroHeaderLambda(state);
            case 4:
                return VerticalEpisodeTagRowKt.verticalEpisodeTagRowLambda0(state);
            case 5:
                return VerticalEpisodeTagRowKt.verticalEpisodeTagRowLambda1(state);
            case 6:
                return VideoDetailPageKt.videoDetailPageLambda0(state);
            case 7:
                return VideoDetailPageKt.videoDetailPageLambda1(state);
            case 8:
                return FavoriteListScreenKt.favoriteListScreenLambda(state);
            case 9:
                return MyukoAppContentKt.myukoAppContentLambda(state);
            case 10:
                return HistoryScreenKt.historyScreenLambda(state);
            case 11:
                return BasicTextContextMenuProviderKt.d(state);
            case 12:
                return MediaProgressSliderKt.mediaProgressSliderLambda0(state);
            case 13:
                return SearchScreenKt.searchScreenLambda0(state);
            case 14:
                return SearchScreenKt.searchScreenLambda1(state);
            case 15:
                return SearchScreenKt.searchScreenLambda2(state);
            case 16:
                return SearchScreenKt.searchScreenLambda3(state);
            case 17:
                return SearchScreenKt.searchScreenLambda4(state);
            case 18:
                return SearchHistoryKt.searchHistoryLambda0(state);
            case 19:
                return SearchHistoryKt.searchHistoryLambda1(state);
            case 20:
                return DeviceManageScreenKt.deviceManageScreenLambda(state);
            case 21:
                return SkinStoreScreenKt.skinStoreScreenLambda(state);
            case 22:
                return CacheListScreenKt.cacheListScreenLambda(state);
            case 23:
                return CachingEpisodeDetailScreenKt.cachingEpisodeDetailScreenLambda0(state);
            case 24:
                return CachingEpisodeDetailScreenKt.cachingEpisodeDetailScreenLambda1(state);
            case 25:
                return DownloadedEpisodeDetailScreenKt.downloadedEpisodeDetailScreenLambda(state);
            case 26:
                return EpisodeScreenKt.episodeScreenLambda11(state);
            case 27:
                return EpisodeScreenKt.episodeScreenLambda12(state);
            case 28:
                return EpisodeScreenKt.episodeScreenLambda13(state);
            default:
                return EpisodeScreenKt.episodeScreenLambda14(state);
        }
    }
}
