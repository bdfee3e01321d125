/*
 * Wraps two composable search-screen bodies as three-argument functions that are invoked with a
 * scope, the Composer and an int. Both bodies share the same four captured values and differ only
 * in their target. The body is chosen by which constructor overload is used, not by a kind passed
 * in.
 */
package app.search.adapters;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.yy.myuko.shared.presentation.screen.search.SearchScreenKt;
import com.yy.myuko.shared.presentation.screen.search.SearchUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SearchBoxContent implements Function3 {
    // Selects which lambda body this instance forwards to.
    public final int kind;

    public final SearchUiState.Search p0;

    public final Function1 p1;

    public final Function0 p2;

    public final SoftwareKeyboardController p3;

    /**
     * Used when the state comes first in the call; sets kind 1, the lazy-list item branch.
     */
    public SearchBoxContent(final SearchUiState.Search p0, final SoftwareKeyboardController p3, final Function1 p1, final Function0 p2) {
        this.kind = 1;
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
    }

    /**
     * Used when the keyboard controller comes first; sets kind 0, which invoke sends to the
     * default branch.
     */
    public SearchBoxContent(final SoftwareKeyboardController p3, final SearchUiState.Search p0, final Function1 p1, final Function0 p2) {
        this.kind = 0;
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        switch (this.kind) {
            case 1:
                // The third argument is unboxed from Integer, so a null there throws
                // NullPointerException before the target runs.
                return SearchScreenKt.searchLazyItem(this.p0, this.p3, this.p1, this.p2, (LazyItemScope)o, (Composer)o2, (int)o3);
            default:
                return SearchScreenKt.searchBoxWithConstraints(this.p3, this.p0, this.p1, this.p2, (BoxWithConstraintsScope)o, (Composer)o2, (int)o3);
        }
    }
}
