/*
 * Adapts a stored two-argument function into a java.util.Comparator. Each compare call forwards
 * the stored function and both operands to one of four static comparison helpers, chosen by
 * variant.
 */
package sort.compare;

import app.compose.lambda3.LibraryLambdaDispatcher;

import app.ui.delegates.ComposeInvoker;

import androidx.compose.ui.semantics.SemanticsSortKt;

import com.fleeksoft.ksoup.nodes.Entities;
import com.fleeksoft.ksoup.select.CombiningEvaluator;
import com.yy.myuko.feature.luaparser.LuaRuntime;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class ComparatorAdapter implements Comparator {
    // Selects which comparison this adapter forwards to
    public final int variant;
    public final Function2 comparison;

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int variant = this.variant;
        switch (variant) {
            case 0:
                // Variants 0 and 1 require the stored function to be a LibraryLambdaDispatcher and
                // variant 2 a ComposeInvoker, otherwise compare throws ClassCastException; any
                // other variant passes it uncast.
                return Entities.EscapeMode.a((LibraryLambdaDispatcher) this.comparison, obj, obj2);
            case 1:
                return CombiningEvaluator.b((LibraryLambdaDispatcher) this.comparison, obj, obj2);
            case 2:
                return LuaRuntime.compareByFunction((ComposeInvoker) this.comparison, obj, obj2);
            default:
                return SemanticsSortKt.a(this.comparison, obj, obj2);
        }
    }

    public ComparatorAdapter(int i, Function2 function2) {
        this.variant = i;
        this.comparison = function2;
    }
}
