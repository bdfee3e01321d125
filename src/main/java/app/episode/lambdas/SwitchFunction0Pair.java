package app.episode.lambdas;

import com.yy.myuko.shared.presentation.screen.episode.EpisodeScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * No-argument callback that passes a captured Function2 and two strings to an episode screen lambda body
 * chosen by kind.
 */
public final class SwitchFunction0Pair implements Function0 {

    public final int kind;
    public final Function2 block;
    public final String first;
    public final String second;

    /**
     * kind comes last. first and second are forwarded in the given order, so swapping them at
     * construction swaps them in every callback.
     */
    public SwitchFunction0Pair(Function2 block, String first, String second, int kind) {
        this.kind = kind;
        this.block = block;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        // Kind 0 handles the video URL and kind 1 the tag. Any other value reaches the search
        // callback.
        switch (kind) {
            case 0:
                return EpisodeScreenKt.invokeVideoUrlCallback(block, first, second);
            case 1:
                return EpisodeScreenKt.invokeTagCallback(block, first, second);
            default:
                return EpisodeScreenKt.invokeSearchCallback(block, first, second);
        }
    }
}
