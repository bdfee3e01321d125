/*
 * Holds five captured values and a change mask so that a composable call can be run later with a
 * Composer supplied at that time. invoke receives the Composer and a boxed Integer, unboxes the
 * Integer, and passes the five stored values, the stored changedFlags, the Composer and the
 * unboxed Integer to one of eight composable functions picked by variant. The first constructor
 * fixes variant at 2 for a ComposableLambdaImpl; the second takes the variant explicitly and maps
 * its parameters straight onto arg0 to arg4.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.ListItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.yy.myuko.core.ui.foundation.widgets.toast.Toast;
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastPlatformWindow_androidKt;
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastPosition;
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastStyle;
import com.yy.myuko.feature.videoplayer.ui.ControllerVisibility;
import com.yy.myuko.feature.videoplayer.ui.PlayerControllerState;
import com.yy.myuko.feature.videoplayer.ui.VideoScaffoldKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalMoreSettingsPanelKt;
import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionScreenKt;
import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionUiState;
import com.yy.myuko.shared.presentation.screen.welfare.hub.WelfareHubScreenKt;
import com.yy.myuko.shared.presentation.screen.welfare.hub.WelfareHubState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.ClosedFloatingPointRange;

public final class o implements Function2 {
    /**
     * Captured at construction and passed to every target just before the Composer, separately
     * from the Integer that invoke receives; the two are never combined here.
     */
    public final int changedFlags;
    /**
     * Leading argument of every target; its type depends on variant, ranging from a Transition in
     * case 0 to a String in the default.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    /**
     * Values 0 to 6 select named cases; any other value runs sliderSettingItem.
     */
    public final int variant;

    /**
     * Stores value1 in arg1 and value2, value3 in arg2, arg3, so field order differs from
     * parameter order; case 2 reads them back as arg2, arg3, arg1, arg4, which hands n the values
     * in the order given here: o(l, A, B, C, D, m) leads to n(l, A, B, C, D, m, composer,
     * changed).
     */
    public o(ComposableLambdaImpl lambda, Object value2, Object value3, Object value1, Object value4, int changed) {
        this.variant = 2;
        this.arg0 = lambda;
        this.arg2 = value2;
        this.arg3 = value3;
        this.arg1 = value1;
        this.arg4 = value4;
        this.changedFlags = changed;
    }

    /**
     * Assigns parameters in order to arg0 to arg4; if this path were given variant 2, case 2 would
     * read arg2, arg3, arg1, arg4 and move the animation value to fourth place.
     */
    public o(Object transition, Object animation, Object fromState, Object toState, Object targetState, int changed, int variant) {
        this.variant = variant;
        this.arg0 = transition;
        this.arg1 = animation;
        this.arg2 = fromState;
        this.arg3 = toState;
        this.arg4 = targetState;
        this.changedFlags = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every case unboxes changedArg, so a null second argument throws NullPointerException
        // before any target runs, while the Composer cast accepts null.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                Transition transition = (Transition) this.arg0;
                Transition.TransitionAnimationState transitionAnimationState = (Transition.TransitionAnimationState) this.arg1;
                // Only arg4 is cast here; arg2 and arg3 go through as plain objects, so state
                // values of any type are accepted.
                return TransitionKt.b(transition, transitionAnimationState, this.arg2, this.arg3, (FiniteAnimationSpec) this.arg4, this.changedFlags, composer, intValue);
            case 1:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                Function2 function2 = (Function2) this.arg0;
                Function2 function22 = (Function2) this.arg1;
                return ListItemKt.b(function2, function22, (Function2) this.arg2, (Function2) this.arg3, (Function2) this.arg4, this.changedFlags, composer2, intValue2);
            case 2:
                Composer composer8 = (Composer) composerArg;
                int intValue8 = ((Integer) changedArg).intValue();
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.arg0;
                // The reordering of arg1 after arg2 and arg3 undoes the field shuffle made by the
                // first constructor.
                return ComposableLambdaImpl.n(composableLambdaImpl, this.arg2, this.arg3, this.arg1, this.arg4, this.changedFlags, composer8, intValue8);
            case 3:
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                ColumnScope columnScope = (ColumnScope) this.arg0;
                ControllerVisibility controllerVisibility = (ControllerVisibility) this.arg1;
                return VideoScaffoldKt.controllerOverlayContent(columnScope, controllerVisibility, (PlayerControllerState) this.arg2, (WindowInsets) this.arg3, (Function3) this.arg4, this.changedFlags, composer3, intValue3);
            case 4:
                Composer composer4 = (Composer) composerArg;
                int intValue4 = ((Integer) changedArg).intValue();
                SubscriptionUiState subscriptionUiState = (SubscriptionUiState) this.arg0;
                Function0 function0 = (Function0) this.arg1;
                return SubscriptionScreenKt.invokeSubscriptionScreenContent(subscriptionUiState, function0, (Function0) this.arg2, (Function0) this.arg3, (Function3) this.arg4, this.changedFlags, composer4, intValue4);
            case 5:
                Composer composer5 = (Composer) composerArg;
                int intValue5 = ((Integer) changedArg).intValue();
                WelfareHubState welfareHubState = (WelfareHubState) this.arg0;
                String title = (String) this.arg1;
                return WelfareHubScreenKt.welfareHubContent(welfareHubState, title, (Function1) this.arg2, (Function0) this.arg3, (Function0) this.arg4, this.changedFlags, composer5, intValue5);
            case 6:
                Composer composer6 = (Composer) composerArg;
                int intValue6 = ((Integer) changedArg).intValue();
                Function2 function23 = (Function2) this.arg4;
                return ToastPlatformWindow_androidKt.toastWindowContent((Toast) this.arg0, (ToastPosition) this.arg1, (MutableTransitionState) this.arg2, (ToastStyle) this.arg3, function23, this.changedFlags, composer6, intValue6);
            default:
                Composer composer7 = (Composer) composerArg;
                int intValue7 = ((Integer) changedArg).intValue();
                // Any variant outside 0 to 6 ends here and expects two Strings, a float range, a
                // Function1 and a Function0 in arg0 to arg4.
                return VerticalMoreSettingsPanelKt.sliderSettingItem((String) this.arg0, (String) this.arg1, (ClosedFloatingPointRange) this.arg2, (Function1) this.arg3, (Function0) this.arg4, this.changedFlags, composer7, intValue7);
        }
    }
}
