/*
 * Binds one MediampPlayer into a one-argument function and forwards the argument to one of five
 * seek or skip helpers chosen by kind, returning the helper's result.
 */
package app.bridge;

import com.yy.myuko.shared.presentation.screen.episode.layout.narrownormal.NarrowNormalBottomBarKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrownormal.NarrowNormalPlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;

import kotlin.jvm.functions.Function1;

import org.tallator.mediamp.MediampPlayer;

/** Bridge lambda for a player receiver with direct media seek calls. */
public final class PlayerSeekLambda implements Function1 {
    public final int kind;
    public final MediampPlayer player;
    public PlayerSeekLambda(MediampPlayer player, int which) { this.kind = which; this.player = player; }
    @Override public final Object invoke(Object arg) {
        switch (kind) {
            // Kinds 0, 2 and the default unbox the argument as a Long position, while kinds 1 and
            // 3 unbox an Integer. Passing the other boxed type, or null, throws before the player
            // is touched.
            case 0: return PlayerContentKt.seekPlayerTo(player, ((Long) arg).longValue());
            case 1: return PlayerContentKt.seekPlayer(player, ((Integer) arg).intValue());
            case 2: return NarrowNormalBottomBarKt.seekPlayerTo(player, ((Long) arg).longValue());
            case 3: return NarrowNormalPlayerContentKt.skipSeconds(player, ((Integer) arg).intValue());
            default: return NarrowNormalPlayerContentKt.seekTo(player, ((Long) arg).longValue());
        }
    }
}
