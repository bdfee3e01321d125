/*
 * Captures a HistoryState and a callback, and on invoke asks HistoryScreenKt to load more (kind 0)
 * or to refresh (any other kind) with them. The state is the one held at construction and is not
 * read afresh when invoke runs.
 */
package app.history.ui;

import com.yy.myuko.shared.presentation.screen.history.HistoryScreenKt;
import com.yy.myuko.shared.presentation.screen.history.HistoryState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HistoryScreenThunk implements Function0 {
    // Selects which target this instance forwards to.
    public final int kind;
    public final HistoryState state;
    /**
     * Passed through unchanged to whichever request function the kind selects.
     */
    public final Function1 callback;

    public HistoryScreenThunk(HistoryState state, Function1 callback, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return HistoryScreenKt.requestLoadMore(this.state, this.callback);
            default:
                return HistoryScreenKt.requestRefresh(this.state, this.callback);
        }
    }
}
