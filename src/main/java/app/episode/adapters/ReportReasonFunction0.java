/*
 * Defers a report-reason handler until it is invoked with no arguments. It binds the callback and
 * the reason so that a click handler can call it later. Kinds 0 and 1 route to
 * DanmakuReportReasonGridKt, and 2 and every other value route to VerticalReportPanelKt.
 */
package app.episode.adapters;

import com.yy.myuko.shared.presentation.screen.episode.comment.ReportReason;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuReportReasonGridKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalReportPanelKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReportReasonFunction0 implements Function0 {
    /**
     * 0 and 1 pick onReasonSelected and onReasonClicked of the grid. 2 picks the panel's
     * onReasonSelected, and any other value picks the panel's onReasonClicked.
     */
    public final int kind;
    public final Function1 callback;
    public final ReportReason reason;

    /**
     * The callback and reason are passed as they are on each invoke, so one instance can fire
     * repeatedly with the same reason.
     */
    public ReportReasonFunction0(Function1 function1, ReportReason reportReason, int kind) {
        this.kind = kind;
        this.callback = function1;
        this.reason = reportReason;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Function1 function1 = this.callback;
        ReportReason reportReason = this.reason;
        switch (kind) {
            case 0:
                return DanmakuReportReasonGridKt.onReasonSelected(function1, reportReason);
            case 1:
                return DanmakuReportReasonGridKt.onReasonClicked(function1, reportReason);
            case 2:
                return VerticalReportPanelKt.onReasonSelected(function1, reportReason);
            default:
                return VerticalReportPanelKt.onReasonClicked(function1, reportReason);
        }
    }
}
