/*
 * Holds the arguments of one of two composable calls so they can be run again through
 * invoke(Composer, Integer). The first constructor sets kind 0 for HomePageKt.restartHomePage, the
 * second sets kind 1 for AppBarKt.K, and the same fields carry both argument lists, typed loosely
 * as Object or Function so either set fits. invoke casts each field back to the type its
 * constructor stored and passes the Composer and the unboxed integer from p2 after the captured
 * values.
 */
package app.home.lambdas;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.yy.myuko.shared.presentation.screen.main.MainScreenWidgets;
import com.yy.myuko.shared.presentation.screen.main.home.HomePageKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeSlotLambda implements Function2 {

    // 0 restarts the home page, anything else restarts the app bar
    public final int kind;

    /**
     * Holds MainScreenWidgets under kind 0 and a Modifier under kind 1.
     */
    public final Object content;

    public final float startPadding;

    public final float endPadding;

    public final Function leadingSlot;

    public final Function trailingSlot;

    public final Function extraSlot;

    /**
     * alignment, insets, colors and scrollBehavior hold Function0 values under kind 0 but an
     * Alignment.Horizontal, WindowInsets, TopAppBarColors and TopAppBarScrollBehavior under kind
     * 1; reading them with the other kind's types throws ClassCastException.
     */
    public final Object alignment;

    public final Object insets;

    public final Object colors;

    public final Object scrollBehavior;

    public final Function3 titleSlot;

    /**
     * The three integers are stored unchanged and passed as they are to either target, just ahead
     * of the Composer.
     */
    public final int changedA;

    public final int changedB;

    public final int changedC;

    public ComposeSlotLambda(MainScreenWidgets content, float startPadding, float endPadding, Function1 leadingSlot, Function0 trailingSlot, Function0 extraSlot, Function0 alignment, Function0 insets, Function0 colors, Function0 scrollBehavior, Function3 titleSlot, int changedA, int changedB, int changedC) {
        this.kind = 0;
        this.content = content;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.leadingSlot = leadingSlot;
        this.trailingSlot = trailingSlot;
        this.extraSlot = extraSlot;
        this.alignment = alignment;
        this.insets = insets;
        this.colors = colors;
        this.scrollBehavior = scrollBehavior;
        this.titleSlot = titleSlot;
        this.changedA = changedA;
        this.changedB = changedB;
        this.changedC = changedC;
    }

    /**
     * Parameter order differs from the first constructor: titleSlot comes first and the padding
     * floats sit after alignment, so callers must match this exact signature to get kind 1.
     */
    public ComposeSlotLambda(Function3 titleSlot, Modifier content, Function3 leadingSlot, Function2 trailingSlot, Function3 extraSlot, Alignment.Horizontal alignment, float startPadding, float endPadding, WindowInsets insets, TopAppBarColors colors, TopAppBarScrollBehavior scrollBehavior, int changedA, int changedB, int changedC) {
        this.kind = 1;
        this.titleSlot = titleSlot;
        this.content = content;
        this.leadingSlot = leadingSlot;
        this.trailingSlot = trailingSlot;
        this.extraSlot = extraSlot;
        this.alignment = alignment;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.insets = insets;
        this.colors = colors;
        this.scrollBehavior = scrollBehavior;
        this.changedA = changedA;
        this.changedB = changedB;
        this.changedC = changedC;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                // p2 is unboxed with intValue, so a null second argument throws
                // NullPointerException before the call.
                int changedTwice = ((Integer) p2).intValue();
                MainScreenWidgets mainScreenWidgets = (MainScreenWidgets) this.content;
                float start = this.startPadding;
                float end = this.endPadding;
                Function1 leading = (Function1) this.leadingSlot;
                Function0 trailing = (Function0) this.trailingSlot;
                Function0 extra = (Function0) this.extraSlot;
                Function0 alignmentFunction = (Function0) this.alignment;
                Function0 insetsFunction = (Function0) this.insets;
                Function0 colorsFunction = (Function0) this.colors;
                Function0 scrollBehaviorFunction = (Function0) this.scrollBehavior;
                // Here titleSlot goes last among the captured values, after the four Function0
                // fields.
                return HomePageKt.restartHomePage(mainScreenWidgets, start, end, leading, trailing, extra, alignmentFunction, insetsFunction, colorsFunction, scrollBehaviorFunction, this.titleSlot, this.changedA, this.changedB, this.changedC, composer, changedTwice);
            default:
                Composer composer2 = (Composer) p1;
                int changedTwice2 = ((Integer) p2).intValue();
                Function3 barTitle = this.titleSlot;
                Modifier modifier = (Modifier) this.content;
                Function3 barLeading = (Function3) this.leadingSlot;
                Function2 barTrailing = (Function2) this.trailingSlot;
                Function3 barExtra = (Function3) this.extraSlot;
                Alignment.Horizontal horizontal = (Alignment.Horizontal) this.alignment;
                float barStart = this.startPadding;
                float barEnd = this.endPadding;
                WindowInsets windowInsets = (WindowInsets) this.insets;
                TopAppBarColors topAppBarColors = (TopAppBarColors) this.colors;
                TopAppBarScrollBehavior topAppBarScrollBehavior = (TopAppBarScrollBehavior) this.scrollBehavior;
                // Unlike kind 0, titleSlot is the first argument here, followed by the modifier
                // and the remaining slots in constructor order.
                return AppBarKt.K(barTitle, modifier, barLeading, barTrailing, barExtra, horizontal, barStart, barEnd, windowInsets, topAppBarColors, topAppBarScrollBehavior, this.changedA, this.changedB, this.changedC, composer2, changedTwice2);
        }
    }
}
