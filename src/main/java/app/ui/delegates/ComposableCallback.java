/*
 * Captures three floats, a long, one payload and two flag ints so a composable can be called again
 * later through the Function2 shape of composer and update flags. invoke passes the stored values
 * unchanged and in the same order to one of two restart functions chosen by kind.
 */
package app.ui.delegates;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.yy.myuko.business.skins.ui.SkinsComponentsKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.header.ChannelTabRowKt;

import kotlin.jvm.functions.Function2;

/** Restarts one of two composables that take three floats and a long; {@code kind} picks which. */
public final class ComposableCallback implements Function2 {
    public final int kind;
    public final float first;
    public final float second;
    public final float third;
    public final long token;
    public final Object payload;
    public final int changed;
    public final int defaultBits;

    public ComposableCallback(float first, float second, float third, long token, Object payload, int changed, int defaultBits, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.token = token;
        this.payload = payload;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object updateFlags) {
        // Only kind 0 selects the skin layout, and any other value goes to the channel tab row.
        // The payload is cast per branch, to Function2 or to Modifier. A payload of the wrong type
        // therefore throws ClassCastException at invoke time, not at construction.
        switch (this.kind) {
            case 0 -> {
                return SkinsComponentsKt.restartSkinLayout(this.first, this.second, this.third, this.token, (Function2) this.payload,
                        this.changed, this.defaultBits, (Composer) composer, (Integer) updateFlags);
            }
            default -> {
                return ChannelTabRowKt.restartChannelTabRow(this.first, this.second, this.third, this.token, (Modifier) this.payload,
                        this.changed, this.defaultBits, (Composer) composer, (Integer) updateFlags);
            }
        }
    }
}
