/*
 * Receives six Strings and passes them in order, with a captured callback, to either the reply
 * submitter or the nested reply submitter.
 */
package app.compose.lambda3;

import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function6;

// Six-string callback forwarding to the episode content with the captured callback.
public final class StringSixArgHandler implements Function6 {

    public final int mode; // 0 = submitReply, otherwise submitNestedReply
    public final Function1 callback;

    /**
     * The callback is stored once and reused on every call.
     */
    public StringSixArgHandler(Function1 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object s1, Object s2, Object s3, Object s4, Object s5, Object s6) {
        // Each cast throws ClassCastException for a non-String argument before either submitter
        // runs; null arguments pass through.
        String p1 = (String) s1;
        String p2 = (String) s2;
        String p3 = (String) s3;
        String p4 = (String) s4;
        String p5 = (String) s5;
        String p6 = (String) s6;
        if (mode == 0) {
            return EpisodeContentKt.submitReply(callback, p1, p2, p3, p4, p5, p6);
        } else {
            return EpisodeContentKt.submitNestedReply(callback, p1, p2, p3, p4, p5, p6);
        }
    }
}
