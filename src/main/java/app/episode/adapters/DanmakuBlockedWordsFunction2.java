/*
 * Re-invokes one of three small composables from stored arguments when called with a composer and
 * an Integer flag value. Each target receives an int, one object, the stored changed and defaults
 * values, and then the composer and the unboxed flags. The type of objectArg depends on which
 * constructor built the instance.
 */
package app.episode.adapters;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuBlockedWordsContentKt;
import com.yy.myuko.shared.presentation.widget.UserAvatarKt;

import kotlin.jvm.functions.Function2;

// Shared composable restart lambda; kind selects the composable to re-invoke.
public final class DanmakuBlockedWordsFunction2 implements Function2 {
    public final int kind;
    public final int intArg;
    /**
     * Holds an Integer for kinds 0 and 1 and a String for kind 2. The casts in invoke assume that
     * pairing.
     */
    public final Object objectArg;
    public final int changed;
    public final int defaults;

    /**
     * Meant for kinds 0 and 1. With kind 2, an Integer would reach the String cast in the default
     * branch.
     */
    public DanmakuBlockedWordsFunction2(int intArg, Integer objectArg, int changed, int defaults, int kind) {
        this.kind = kind;
        this.intArg = intArg;
        this.objectArg = objectArg;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes kind to 2 so that the String reaches userAvatarRestart through the default branch.
     */
    public DanmakuBlockedWordsFunction2(String objectArg, int intArg, int changed, int defaults) {
        this.kind = 2;
        this.objectArg = objectArg;
        this.intArg = intArg;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object force) {
        int kind = this.kind;
        Object objectArg = this.objectArg;
        switch (kind) {
            case 0:
                return DanmakuBlockedWordsContentKt.countLabelRestart(this.intArg, (Integer)objectArg, this.changed, this.defaults, (Composer)composer, ((Integer)force).intValue());
            case 1:
                return DanmakuBlockedWordsContentKt.countHintRestart(this.intArg, (Integer)objectArg, this.changed, this.defaults, (Composer)composer, ((Integer)force).intValue());
            default:
                // Any kind other than 0 or 1 lands here.
                return UserAvatarKt.userAvatarRestart((String)objectArg, this.intArg, this.changed, this.defaults, (Composer)composer, ((Integer)force).intValue());
        }
    }
}
