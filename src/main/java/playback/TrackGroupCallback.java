/*
 * Adapts a two-argument callback that receives an Int and a Media3 Tracks.Group. It forwards them
 * to a static helper, with the captured ExoPlayerMediampPlayer put first. The variant picks which
 * of two helpers runs. The player reference is fixed at construction and shared by every call.
 */
package playback;

import androidx.media3.common.Tracks;

import kotlin.jvm.functions.Function2;

import org.tallator.mediamp.exoplayer.ExoPlayerMediampPlayer;
import org.tallator.mediamp.exoplayer.ExoPlayerMediampPlayer$exoPlayer$1$2$1;

public final class TrackGroupCallback implements Function2 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    public final ExoPlayerMediampPlayer player;

    public TrackGroupCallback(ExoPlayerMediampPlayer exoPlayerMediampPlayer, int variant) {
        this.variant = variant;
        this.player = exoPlayerMediampPlayer;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int i = this.variant;
        // Both arguments are unpacked before the switch. A null Int or a non-Group second argument
        // fails for either variant.
        int intValue = ((Integer) p1).intValue();
        Tracks.Group group = (Tracks.Group) p2;
        switch (i) {
            case 0:
                return ExoPlayerMediampPlayer$exoPlayer$1$2$1.c(this.player, intValue, group);
            default:
                // Every variant except 0 calls a. The order player, index, group is the same in
                // both branches.
                return ExoPlayerMediampPlayer$exoPlayer$1$2$1.a(this.player, intValue, group);
        }
    }
}
