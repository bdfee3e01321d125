/*
 * Defers one of two FeedbackDetailScreenKt operations on the held view model until invoke is
 * called. Kind 0 selects the first action; every other value, including negatives, selects the
 * second.
 */
package app.ui.bridge;

import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
    public final int kind;
    public final FeedbackDetailViewModel viewModel;

    public ViewModelAction(FeedbackDetailViewModel feedbackDetailViewModel, int i) {
        this.kind = i;
        this.viewModel = feedbackDetailViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FeedbackDetailScreenKt.viewModelActionFirst(this.viewModel);
            default:
                return FeedbackDetailScreenKt.viewModelActionSecond(this.viewModel);
        }
    }
}
