/*
 * Holds a long, one object slot and an int flag word, and replays them into one of five composable
 * calls when invoked with a Composer and an int. The caller supplies the variant, and nothing
 * checks that the slot's runtime type matches it. A mismatch shows up only as a ClassCastException
 * at invoke time, not at construction.
 */
package app.ui.composables2;

import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontFamily;

import com.yy.myuko.shared.domain.welfare.model.WelfareTask;
import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveDialogKt;
import com.yy.myuko.shared.presentation.screen.coin.GoldCoinDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.welfare.WelfareContentKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeSlotLambda implements Function2 {
    // Selects which composable body this instance dispatches to.
    public final int variant;
    public final long text;
    public final Object slot;
    public final int flags;

    /**
     * The two constructors store the same fields and differ only in parameter order, so a call
     * site can pass either the long or the slot first.
     */
    public ComposeSlotLambda(long text, Object slot, int flags, int variant) {
        this.variant = variant;
        this.text = text;
        this.slot = slot;
        this.flags = flags;
    }

    public ComposeSlotLambda(Object slot, long text, int flags, int variant) {
        this.variant = variant;
        this.slot = slot;
        this.text = text;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Expected slot type per variant: 0 takes Function1, 1 takes Function2, 2 takes
        // FloatProducer, 3 takes FontFamily, and anything else takes WelfareTask. For example,
        // variant 9 reaches the default branch and casts the slot to WelfareTask.
        switch (this.variant) {
            case 0:
                return AdFreeIncentiveDialogKt.adFreeIncentiveSlot(this.text, (Function1) this.slot, this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return TextFieldImplKt.d(this.text, (Function2) this.slot, this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                // Here, as in the default branch, the slot comes before the long in the callee's
                // argument list, unlike cases 0, 1 and 3.
                return PullToRefreshKt.d((FloatProducer) this.slot, this.text, this.flags, (Composer) p1, ((Integer) p2).intValue());
            case 3:
                return GoldCoinDetailScreenKt.goldCoinDetailText(this.text, (FontFamily) this.slot, this.flags, (Composer) p1, ((Integer) p2).intValue());
            default:
                return WelfareContentKt.welfareTaskItem((WelfareTask) this.slot, this.text, this.flags, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
