/*
 * Captures one boolean and, through the three-argument invoke, forwards it with the call's
 * arguments to one of three targets picked by kind. Two are Compose content functions that take a
 * layout scope, a Composer and an Integer. The third is a Ktor retry predicate that takes the
 * retry context, the request builder and the thrown cause.
 */
package app.bridge;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.yy.myuko.component.ktor.RequestBodyReplayKt;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeChipKt;

import io.ktor.client.plugins.HttpRetryShouldRetryContext;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function3;

/** Bridge lambda for flag-driven Compose scope content and the request retry check. */
public final class MultiScopeLambda implements Function3 {
    public final int kind;
    public final boolean flag;
    public MultiScopeLambda(boolean flag, int which) { this.kind = which; this.flag = flag; }
    @Override public final Object invoke(Object arg0, Object arg1, Object arg2) {
        switch (kind) {
            // A third argument that is not an Integer makes the cast throw ClassCastException
            // before the target runs.
            case 0: return PlayerContentKt.renderColumnOverlay(flag, (ColumnScope) arg0, (Composer) arg1, ((Integer) arg2));
            case 1: return EpisodeChipKt.renderChipBox(flag, (BoxScope) arg0, (Composer) arg1, ((Integer) arg2));
            // Every kind other than 0 and 1 lands here, so the arguments must then be the retry
            // context, the builder and the cause, in that order.
            default: return RequestBodyReplayKt.shouldRetryReplayable(flag, (HttpRetryShouldRetryContext) arg0, (HttpRequestBuilder) arg1, (Throwable) arg2);
        }
    }
}
