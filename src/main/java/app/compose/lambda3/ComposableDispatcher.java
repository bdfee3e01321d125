/*
 * Restarts one of four composables, an action button, a member identity card, comment actions or a
 * checkbox, from arguments captured at construction. Each constructor fixes variant and packs its
 * arguments into shared slots: three Object slots, one boolean, two longs, one Modifier and two
 * change ints. invoke casts the slots back according to variant. Each constructor's storage order
 * and its matching invoke branch must therefore be changed together.
 */
package app.compose.lambda3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.yy.myuko.shared.domain.membership.model.CurrentMembership;
import com.yy.myuko.shared.domain.membership.model.MembershipLevel;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentItemCardKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.ActionButtonsRowKt;
import com.yy.myuko.shared.presentation.screen.membercenter.component.MemberIdentityCardKt;
import com.yy.myuko.shared.presentation.widget.ICheckboxKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Recompose callbacks that restart a composable with its captured arguments;
// the variant selects which composable is restarted.
public final class ComposableDispatcher implements Function2 {
    /**
     * Set only by the constructors to 0 to 3; invoke treats any other value like 3.
     */
    public final int variant;
    public final Object f0, f1, f2;
    public final boolean b5;
    /**
     * Hold the two long arguments of whichever constructor ran, passed on in the same order.
     */
    public final long f3, f4;
    public final Modifier f6;
    public final int cp, ck;

    /**
     * Variant 2 stores a, s and r in f2, f0 and f1. invoke passes f2, f0, f1, which gives back a,
     * s, r in constructor order.
     */
    public ComposableDispatcher(boolean b5v, long c0, long c1, Function0 a, Function0 s,
            Function0 r, Modifier m, int chg, int chg1) {
        this.variant = 2;
        this.b5 = b5v; this.f3 = c0; this.f4 = c1; this.f2 = a; this.f0 = s; this.f1 = r;
        this.f6 = m; this.cp = chg; this.ck = chg1;
    }

    /**
     * Variant 1 puts the level in f2 and the string in f1. invoke passes f0, f2, f1, giving back
     * a, lv, nk.
     */
    public ComposableDispatcher(boolean b5v, CurrentMembership a, MembershipLevel lv, String nk,
            long mc, long nv, Modifier m, int chg, int chg1) {
        this.variant = 1;
        this.b5 = b5v; this.f0 = a; this.f2 = lv; this.f1 = nk; this.f3 = mc; this.f4 = nv;
        this.f6 = m; this.cp = chg; this.ck = chg1;
    }

    public ComposableDispatcher(ImageVector v,String s,Modifier m,boolean b,long c1,long c2,Function0 a,int chg,int chg1) {
        this.variant = 0;
        this.f0 = v; this.f1 = s; this.f6 = m; this.b5 = b; this.f3 = c1; this.f4 = c2; this.f2 = a; this.cp = chg; this.ck = chg1;
    }

    public ComposableDispatcher(boolean b5v,Function1 a,Modifier m,Shape s,long c1,long c2,Function3 b,int cp2,int ck2) {
        this.variant = 3;
        this.b5 = b5v; this.f0 = a; this.f6 = m; this.f1 = s; this.f3 = c1; this.f4 = c2; this.f2 = b; this.cp = cp2; this.ck = ck2;
    }

    @Override public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        // Unlike the slots, this Integer comes from the caller on each call rather than from
        // construction.
        int $changed = ((Integer) p2).intValue();
        switch (variant) {
            case 0: return ActionButtonsRowKt.recomposeActionButton((ImageVector)f0,(String)f1,f6,b5,f3,f4,(Function0)f2,cp,ck,$composer,$changed);
            case 1: return MemberIdentityCardKt.recomposeMemberIdentityCard(b5,(CurrentMembership)f0,(MembershipLevel)f2,(String)f1,f3,f4,f6,cp,ck,$composer,$changed);
            case 2: return CommentItemCardKt.recomposeCommentActions(b5,f3,f4,(Function0)f2,(Function0)f0,(Function0)f1,f6,cp,ck,$composer,$changed);
            // The checkbox branch casts f1 to Shape and f2 to Function3, as the variant-3
            // constructor stored them.
            default: return ICheckboxKt.recomposeICheckbox(b5,(Function1)f0,f6,(Shape)f1,f3,f4,(Function3)f2,cp,ck,$composer,$changed);
        }
    }
}
