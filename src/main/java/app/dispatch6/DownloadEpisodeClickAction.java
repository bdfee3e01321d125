/*
 * Turns an item-click callback plus one DownloadEpisode into a no-argument action, for example as
 * a click handler. The action hands both to one of two DownloadSelectScreenKt functions. The
 * callback and the episode are fixed at construction and passed unchanged on every call.
 */
package app.dispatch6;

import com.yy.myuko.shared.domain.download.model.DownloadEpisode;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DownloadEpisodeClickAction implements Function0 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    public final Function1 onItemClick;
    public final DownloadEpisode episode;

    public DownloadEpisodeClickAction(Function1 onItemClick, DownloadEpisode downloadEpisode, int variant) {
        this.variant = variant;
        this.onItemClick = onItemClick;
        this.episode = downloadEpisode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 calls handleEpisodeClick. Any other value calls handleEpisodeItemClick. Both
        // calls take the callback first and the episode second.
        switch (this.variant) {
            case 0:
                DownloadEpisode downloadEpisode = this.episode;
                return DownloadSelectScreenKt.handleEpisodeClick(this.onItemClick, downloadEpisode);
            default:
                DownloadEpisode downloadEpisode2 = this.episode;
                return DownloadSelectScreenKt.handleEpisodeItemClick(this.onItemClick, downloadEpisode2);
        }
    }
}
