/*
 * Turns four search-screen events into one-argument callbacks. Each passes a shared keyboard
 * controller and a Function1 along with the event value, which is a query string or a FilmUiModel.
 */
package app.search.adapters;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.yy.myuko.shared.presentation.screen.search.SearchScreenKt;
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel;

import kotlin.jvm.functions.Function1;

public final class SearchCallbackRouter implements Function1 {
    // Selects which lambda body this instance forwards to.
    public final int kind;

    public final Function1 p0;

    public final SoftwareKeyboardController p1;

    /**
     * Fields are filled crosswise: the controller goes to p1 and the function to p0. Every branch
     * passes p1 first, so targets get the controller before the function.
     */
    public SearchCallbackRouter(final SoftwareKeyboardController p0, final Function1 p1, final int n) {
        this.kind = n;
        this.p1 = p0;
        this.p0 = p1;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0:
                return SearchScreenKt.onQuerySubmit(this.p1, this.p0, (String)o);
            case 1:
                return SearchScreenKt.onFilmClick(this.p1, this.p0, (FilmUiModel)o);
            case 2:
                return SearchScreenKt.onRecommendFilmClick(this.p1, this.p0, (FilmUiModel)o);
            default:
                // Kind 3 and any unlisted value land here.
                return SearchScreenKt.onHistoryClick(this.p1, this.p0, (String)o);
        }
    }
}
