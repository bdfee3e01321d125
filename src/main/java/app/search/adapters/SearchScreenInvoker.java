/*
 * Binds a SearchUiState and a callback into zero-argument actions. Each call hands the target the
 * state captured at construction, which may be older than the screen's current state by the time
 * it runs.
 */
package app.search.adapters;

import com.yy.myuko.shared.presentation.screen.search.SearchScreenKt;
import com.yy.myuko.shared.presentation.screen.search.SearchUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchScreenInvoker implements Function0 {
    // Selects which lambda body this instance forwards to.
    public final int kind;

    public final SearchUiState p0;

    public final Function1 p1;

    public SearchScreenInvoker(final SearchUiState p0, final Function1 p1, final int n) {
        this.kind = n;
        this.p0 = p0;
        this.p1 = p1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SearchScreenKt.sendActionForState(this.p0, this.p1);
            case 1:
                return SearchScreenKt.sendRetryForState(this.p0, this.p1);
            default:
                // Kind 2 and any unlisted value.
                return SearchScreenKt.sendBackForState(this.p0, this.p1);
        }
    }
}
