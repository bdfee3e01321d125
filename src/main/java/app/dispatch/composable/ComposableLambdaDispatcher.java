/*
 * Adapts a Kotlin three-argument function into one of nine composable bodies. The constructor
 * fixes a callback and a selector, and each invoke passes that same callback, plus the runtime
 * scope, composer and change flags, to the chosen body. It returns whatever that body returns. The
 * scope argument is cast per branch, so the caller must pair each selector with the scope type its
 * body expects.
 */
package app.dispatch.composable;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.reset.ResetPassWordKt;
import com.yy.myuko.shared.presentation.screen.search.component.SearchResultKt;
import com.yy.myuko.shared.presentation.screen.setting.SettingScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Composable slot lambda taking a scope, the composer and the change flags,
 * forwarded together with the captured {@code block} to the target selected by {@code kind}.
 */
public final class ComposableLambdaDispatcher implements Function3 {
    /**
     * Passed unchanged as the first argument to every target; the dispatcher never calls it
     * itself.
     */
    public final Function0 block;
    public final int kind;

    public ComposableLambdaDispatcher(Function0 block, int kind) {
        this.block = block;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Kinds 0, 1, 7 and any unlisted value need a ColumnScope, while kinds 2 through 6 need a
        // LazyItemScope. For example, kind 3 with a LazyItemScope reaches vipBannerItem, but kind
        // 3 with a ColumnScope throws ClassCastException.
        switch (kind) {
            case 0: return ResetPassWordKt.formContent(block, (ColumnScope) scope, (Composer) composer, (Integer) changed);
            case 1: return ResetPassWordKt.actionContent(block, (ColumnScope) scope, (Composer) composer, (Integer) changed);
            case 2: return SearchResultKt.resultHeaderItem(block, (LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 3: return SearchResultKt.vipBannerItem(block, (LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 4: return SearchResultKt.loadMoreErrorItem(block, (LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 5: return SearchResultKt.emptyResultItem(block, (LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 6: return SearchResultKt.statusErrorItem(block, (LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 7: return SettingScreenKt.sectionContent(block, (ColumnScope) scope, (Composer) composer, (Integer) changed);
            default: return SettingScreenKt.footerContent(block, (ColumnScope) scope, (Composer) composer, (Integer) changed);
        }
    }
}
