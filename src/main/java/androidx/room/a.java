/*
 * Adapts four unrelated three-argument callbacks to one Function3 class and picks the behaviour by
 * the tag in a. Tag 0 resolves columns through AmbiguousColumnResolver.b, combining a captured
 * String array and ArrayList with two ints and a List given per call. Tags 1 to 3 are composable
 * content functions that receive a scope or Modifier, a Composer and an int. Fields b, c and d
 * hold a captured int and two objects whose types depend on the tag.
 */
package androidx.room;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerEventPass;

import com.yy.myuko.core.ui.foundation.effect.FocusKt;
import com.yy.myuko.core.ui.foundation.theme.Paddings;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalMoreSettingsPanelKt;
import com.yy.myuko.shared.presentation.screen.membercenter.BenefitCell;
import com.yy.myuko.shared.presentation.screen.membercenter.component.MemberBenefitTableKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class a implements Function3 {
    public final int a;
    public final int b;
    public final Object c;
    public final Object d;

    /**
     * Fixes the tag at 2, the focus modifier variant. value goes into c, and the PointerEventPass
     * named list goes into d.
     */
    public a(int index, Function2 value, PointerEventPass list) {
        this.a = 2;
        this.b = index;
        this.c = value;
        this.d = list;
    }

    /**
     * Fixes the tag at 3. invoke sends every tag other than 0, 1 and 2 to this same default
     * branch.
     */
    public a(Paddings value, int index, Function1 list) {
        this.a = 3;
        this.c = value;
        this.b = index;
        this.d = list;
    }

    /**
     * Used for tags 0 and 1, which the caller supplies. With 0, value must be a String[] and list
     * an ArrayList. With 1, value must be a BenefitCell.
     */
    public a(Object value, List list, int index, int kind) {
        this.a = kind;
        this.c = value;
        this.d = list;
        this.b = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.a) {
            case 0: {
                int i = (Integer) p1;
                int i2 = (Integer) p2;
                List list = (List) p3;
                // The captured list is cast to ArrayList, not just List, so the tag 0 variant
                // needs an actual ArrayList instance at construction.
                ArrayList arrayList = (ArrayList) this.d;
                int i3 = this.b;
                // The captured index comes before the two per-call ints. The call receives the
                // array, the list, the captured int, then p1, p2 and the per-call list.
                return AmbiguousColumnResolver.b((String[]) this.c, arrayList, i3, i, i2, list);
            }
            case 1: {
                BoxScope boxScope = (BoxScope) p1;
                Composer composer = (Composer) p2;
                int i = (Integer) p3;
                return MemberBenefitTableKt.benefitCellContent((BenefitCell) this.c, (List) this.d, this.b, boxScope, composer, i);
            }
            case 2: {
                Modifier m = (Modifier) p1;
                Composer composer = (Composer) p2;
                int i = (Integer) p3;
                // The captured int goes first here, ahead of the Function2 and PointerEventPass,
                // while in the other branches it follows the captured objects.
                return FocusKt.composedFocusModifier(this.b, (Function2) this.c, (PointerEventPass) this.d, m, composer, i);
            }
            default: {
                FlowRowScope scope = (FlowRowScope) p1;
                Composer composer = (Composer) p2;
                int i = (Integer) p3;
                return VerticalMoreSettingsPanelKt.moreSettingsRowContent(
                    (Paddings) this.c,
                    this.b,
                    (Function1) this.d,
                    scope,
                    composer,
                    i
                );
            }
        }
    }
}
