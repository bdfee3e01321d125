/*
 * Wraps one of two composable calls as a Function2 taking a Composer and an int, holding all other
 * arguments in final fields so the same call can be repeated with them. Kind 0 sends a Player,
 * index, CoroutineScope and Function3 to TimeTextKt.a. Any other kind sends a List, index,
 * Function0 and Modifier to commentItemCardContent.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.media3.common.Player;
import androidx.media3.ui.compose.indicators.TimeTextKt;

import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentItemCardKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

// Composable restart callback; kind selects which composable body is re-invoked.
public final class ComposableBridge implements Function2 {
    public final int kind;
    /**
     * first, second and third are untyped and cast per kind; for kind 0 they must be a Player, a
     * CoroutineScope and a Function3.
     */
    public final Object first;
    public final int index;
    public final Object second;
    public final Object third;
    /**
     * Both flag fields are passed into the call unchanged, beside the int given as the second
     * invoke argument.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableBridge(Object first, int index, Object second, Object third, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.index = index;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) arg1;
                // arg2 is unboxed from Integer, so a null second argument throws
                // NullPointerException before the composable runs; the default branch does the
                // same.
                int intValue = (Integer) arg2;
                int changedFlags = this.changedFlags;
                int defaultFlags = this.defaultFlags;
                return TimeTextKt.a((Player) first, index, (CoroutineScope) second, (Function3) third, changedFlags, defaultFlags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) arg1;
                int intValue = (Integer) arg2;
                int changedFlags = this.changedFlags;
                int defaultFlags = this.defaultFlags;
                return CommentItemCardKt.commentItemCardContent((List) first, index, (Function0) second, (Modifier) third, changedFlags, defaultFlags, composer, intValue);
            }
        }
    }
}
