/*
 * Supplies a composable body tied to a player and a visibility flag as a Function2 over a Composer
 * and an int. Variant 0 forwards the captured flag, player and changed-flag value to
 * recomposePauseEffect; any other value forwards them to recomposeResumeEffect.
 */
package app.episode.adapters;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.episode.component.PausePlaybackWhileVisibleKt;

import kotlin.jvm.functions.Function2;

import org.tallator.mediamp.MediampPlayer;

public final class PlaybackPauseContent implements Function2 {
    // Selects which composable body this instance runs.
    public final int variant;
    public final boolean visible;
    public final MediampPlayer player;
    public final int changedFlags;

    public PlaybackPauseContent(boolean visible, MediampPlayer player, int changedFlags, int variant) {
        this.variant = variant;
        this.visible = visible;
        this.player = player;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                // visible is the value captured at construction; since the field is final, a
                // different visibility needs a new instance.
                return PausePlaybackWhileVisibleKt.recomposePauseEffect(this.visible, this.player, this.changedFlags, (Composer) p1, ((Integer) p2).intValue());
            default:
                return PausePlaybackWhileVisibleKt.recomposeResumeEffect(this.visible, this.player, this.changedFlags, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
