/*
 * Defers applying one loaded history page to a HistoryState until invoke supplies the state that
 * is current then. Kind 0 takes HistoryViewModel's append path; any other kind takes the
 * first-page path. Both pass the captured page first, then the incoming state.
 */
package app.history.ui;

import com.yy.myuko.shared.domain.playhistory.model.MergedPlayHistoryPage;
import com.yy.myuko.shared.presentation.screen.history.HistoryState;
import com.yy.myuko.shared.presentation.screen.history.HistoryViewModel;

import kotlin.jvm.functions.Function1;

public final class HistoryPageReducer implements Function1 {
    // 0 appends a further page, anything else applies the first page.
    public final int kind;
    /**
     * Captured once, so every invoke applies this same page.
     */
    public final MergedPlayHistoryPage page;

    public HistoryPageReducer(MergedPlayHistoryPage page, int kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return HistoryViewModel.applyMorePage(this.page, (HistoryState) obj);
            default:
                return HistoryViewModel.applyFirstPageResult(this.page, (HistoryState) obj);
        }
    }
}
