/*
 * Adapts two row-scoped composable bodies for one cached video item to Kotlin's three-argument
 * function type. The constructor fixes the item and the variant. Each invoke unpacks the RowScope,
 * the Composer and the Int and forwards them, with the item first, to a CacheListScreenKt
 * function.
 */
package app.dispatch6;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.download.CacheListScreenKt;
import com.yy.myuko.shared.presentation.screen.download.CacheVideoItem;

import kotlin.jvm.functions.Function3;

public final class CacheItemRowContent implements Function3 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    public final CacheVideoItem item;

    public CacheItemRowContent(CacheVideoItem cacheVideoItem, int variant) {
        this.variant = variant;
        this.item = cacheVideoItem;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        int i = this.variant;
        Composer composer = (Composer) p2;
        // Variant 0 calls renderCacheItemContent. Every other value takes the default branch, so a
        // variant of 5 quietly calls renderCacheItemActions instead of failing.
        switch (i) {
            case 0:
                // The Integer is unboxed here, so a null third argument throws
                // NullPointerException.
                return CacheListScreenKt.renderCacheItemContent(this.item, (RowScope) p1, composer, ((Integer) p3).intValue());
            default:
                return CacheListScreenKt.renderCacheItemActions(this.item, (RowScope) p1, composer, ((Integer) p3).intValue());
        }
    }
}
