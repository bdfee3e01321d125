/*
 * Packs two object values, a long, two ints and a selector so that one class can serve as any of
 * seven (Composer, Int) call targets. Four constructors take these values in different orders but
 * fill the same fields. invoke then switches on kind, casts firstArgument and secondArgument to
 * the types that target expects, and forwards them with the long and both ints. The object types
 * are checked only when invoke runs, not when the instance is built.
 */
package app.ui.composables;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material3.adaptive.layout.LevitatedPaneScrimKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.yy.myuko.core.ui.foundation.provider.ProvideTextStyleContentColorKt;
import com.yy.myuko.shared.presentation.membership.component.MemberPromoBannerKt;
import com.yy.myuko.shared.presentation.screen.episode.StuckLevel;
import com.yy.myuko.shared.presentation.screen.episode.component.PlayerCenterOverlayKt;
import com.yy.myuko.shared.presentation.screen.episode.player.status.PlayerNetworkType;
import com.yy.myuko.shared.presentation.screen.episode.player.status.PlayerSystemStatusBarKt;
import com.yy.myuko.shared.presentation.screen.welfare.SignInCellUi;
import com.yy.myuko.shared.presentation.screen.welfare.component.SignInDialogKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * `(Composer, Int)` callback that captures two values, a long and two int
 * flags and forwards them to one of several composables; `kind` selects the
 * target.
 */
public final class OverlayComposeLambda implements Function2 {
    public final int kind;
    public final long longValue;
    /**
     * This is a Modifier for kinds 0 to 3 and the default, a Function2 for kind 4 and a StuckLevel
     * for kind 5.
     */
    public final Object secondArgument;
    /**
     * Its type depends on kind: PlayerNetworkType for 0, String for 1 and 5, Function0 for 3,
     * TextStyle for 4 and SignInCellUi for the default.
     */
    public final Object firstArgument;
    public final int changedBits;
    public final int changedBitsSecond;

    /**
     * The leading Modifier is stored in secondArgument, not firstArgument. This overload is more
     * specific than the one taking (Object, Object, long, ...), so a call whose first value is
     * statically typed Modifier binds here and its Modifier ends up in secondArgument.
     */
    public OverlayComposeLambda(Modifier secondArgument, Object firstArgument, long longValue, int changedBits, int changedBitsSecond, int kind) {
        this.kind = kind;
        this.secondArgument = secondArgument;
        this.firstArgument = firstArgument;
        this.longValue = longValue;
        this.changedBits = changedBits;
        this.changedBitsSecond = changedBitsSecond;
    }

    public OverlayComposeLambda(Object firstArgument, long longValue, Object secondArgument, int changedBits, int changedBitsSecond, int kind) {
        this.kind = kind;
        this.firstArgument = firstArgument;
        this.longValue = longValue;
        this.secondArgument = secondArgument;
        this.changedBits = changedBits;
        this.changedBitsSecond = changedBitsSecond;
    }

    /**
     * This overload always builds kind 1, and its String and Modifier parameters match the casts
     * that case 1 applies.
     */
    public OverlayComposeLambda(long longValue, Modifier secondArgument, String firstArgument, int changedBits, int changedBitsSecond) {
        this.kind = 1;
        this.longValue = longValue;
        this.secondArgument = secondArgument;
        this.firstArgument = firstArgument;
        this.changedBits = changedBits;
        this.changedBitsSecond = changedBitsSecond;
    }

    public OverlayComposeLambda(Object firstArgument, Object secondArgument, long longValue, int changedBits, int changedBitsSecond, int kind) {
        this.kind = kind;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
        this.longValue = longValue;
        this.changedBits = changedBits;
        this.changedBitsSecond = changedBitsSecond;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Any kind outside 0 to 5 reaches invokeSignInDayCell. A bad selector therefore shows up
        // only as a ClassCastException, when the captured objects are not a Modifier and a
        // SignInCellUi.
        switch (kind) {
            case 0: return PlayerSystemStatusBarKt.recomposeNetworkType((PlayerNetworkType) firstArgument, longValue, (Modifier) secondArgument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 1: return MemberPromoBannerKt.recomposeMemberPromoBanner(longValue, (Modifier) secondArgument, (String) firstArgument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 2: return AndroidCursorHandle_androidKt.g((OffsetProvider) firstArgument, (Modifier) secondArgument, longValue, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 3: return LevitatedPaneScrimKt.a((Modifier) secondArgument, (Function0) firstArgument, longValue, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 4: return ProvideTextStyleContentColorKt.recomposeProvideTextStyleContentColor((TextStyle) firstArgument, longValue, (Function2) secondArgument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 5: return PlayerCenterOverlayKt.recomposeStuckLevelOverlay((String) firstArgument, (StuckLevel) secondArgument, longValue, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            default: return SignInDialogKt.invokeSignInDayCell((Modifier) secondArgument, (SignInCellUi) firstArgument, longValue, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
        }
    }
}
