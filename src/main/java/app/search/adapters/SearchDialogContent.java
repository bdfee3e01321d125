/*
 * Packages two search composables as Function2 callbacks that take the Composer and an int. The
 * captured state, keyboard controller, callbacks and int p4 are passed through unchanged, so each
 * invocation calls the target with the inputs captured at construction.
 */
package app.search.adapters;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.yy.myuko.shared.presentation.screen.search.SearchScreenKt;
import com.yy.myuko.shared.presentation.screen.search.SearchUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchDialogContent implements Function2 {
    // Selects which lambda body this instance forwards to.
    public final int kind;

    public final SearchUiState.Search p0;

    public final SoftwareKeyboardController p1;

    public final Function1 p2;

    public final Function0 p3;

    /**
     * This captured int is forwarded ahead of the Composer. The second invoke argument is a
     * separate int, unboxed from Integer at call time, so a null there throws
     * NullPointerException.
     */
    public final int p4;

    public SearchDialogContent(final SearchUiState.Search p0, final SoftwareKeyboardController p1, final Function1 p2, final Function0 p3, final int p4, final int n) {
        this.kind = n;
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0:
                return SearchScreenKt.searchDialogContentRestart(this.p0, this.p1, this.p2, this.p3, this.p4, (Composer)o, (int)o2);
            default:
                // Any kind other than 0, including 1, routes here.
                return SearchScreenKt.searchBoxRestart(this.p0, this.p1, this.p2, this.p3, this.p4, (Composer)o, (int)o2);
        }
    }
}
