/*
 * Wraps five composable calls that each take an index, a list and a callback behind Compose's
 * two-argument lambda shape. Each instance captures the three values. When invoked with a Composer
 * and an Integer, it forwards all five values in the same order to the function its kind selects.
 * Kinds 0 to 2 reach MsgCenterScreenKt, kind 3 reaches ProfileEditScreenKt, and every other value
 * reaches WelfareContentKt.
 */
package app.ui.lambdas2;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.msg.MsgCenterScreenKt;
import com.yy.myuko.shared.presentation.screen.profileedit.ProfileEditScreenKt;
import com.yy.myuko.shared.presentation.screen.welfare.WelfareContentKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenLambda implements Function2 {
    public final int kind;
    public final List items;
    public final Function1 callback;
    public final int index;

    /**
     * The leading int is the index and the second is the kind, so new ComposeScreenLambda(2, 1,
     * list, cb) calls MsgCenterScreenKt.m with index 2.
     */
    public ComposeScreenLambda(int i, int i2, List list, Function1 function1) {
        this.kind = i2;
        this.items = list;
        this.callback = function1;
        this.index = i;
    }

    /**
     * Fixes kind at 3, so instances built here always reach ProfileEditScreenKt.b.
     */
    public ComposeScreenLambda(List items, int index, Function1 callback) {
        this.kind = 3;
        this.items = items;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Because both casts run before the switch, a wrong argument type throws the same way for
        // every kind, before any branch is reached.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                List tabs = this.items;
                Function1 onTabSelect = this.callback;
                return MsgCenterScreenKt.c(this.index, tabs, onTabSelect, composer, intValue);
            case 1:
                Function1 onTabSelect2 = this.callback;
                return MsgCenterScreenKt.m(this.index, this.items, onTabSelect2, composer, intValue);
            case 2:
                Function1 onSessionClick = this.callback;
                return MsgCenterScreenKt.n(this.index, this.items, onSessionClick, composer, intValue);
            case 3:
                List list = this.items;
                return ProfileEditScreenKt.b(this.index, list, this.callback, composer, intValue);
            default:
                Function1 onCheckInClick = this.callback;
                return WelfareContentKt.V(this.index, this.items, onCheckInClick, composer, intValue);
        }
    }
}
