/*
 * Wraps the download-select state and action callback as a one-argument function taking a
 * DownloadEpisode. It forwards each episode to playOrRequestGridEpisode or
 * playOrRequestListEpisode. The state and the callback are fixed at construction; only the episode
 * changes from call to call.
 */
package app.dispatch6;

import com.yy.myuko.shared.domain.download.model.DownloadEpisode;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectScreenKt;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectState;

import kotlin.jvm.functions.Function1;

public final class DownloadSelectEpisodeAction implements Function1 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    public final Function1 onAction;
    public final DownloadSelectState state;

    public DownloadSelectEpisodeAction(DownloadSelectState downloadSelectState, Function1 onAction, int variant) {
        this.variant = variant;
        this.state = downloadSelectState;
        this.onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        int i = this.variant;
        // The cast happens before the switch, so a non-episode argument fails in both variants. A
        // null passes the cast and is forwarded as null.
        DownloadEpisode downloadEpisode = (DownloadEpisode) p1;
        switch (i) {
            case 0:
                return DownloadSelectScreenKt.playOrRequestGridEpisode(this.state, this.onAction, downloadEpisode);
            default:
                // Any variant except 0 takes the list path.
                return DownloadSelectScreenKt.playOrRequestListEpisode(this.state, this.onAction, downloadEpisode);
        }
    }
}
