/*
 * Groups thirty zero-argument suppliers behind one Function0 type, with the body picked by a
 * selector fixed at construction. They return auth screen no-op actions, the initial auth UI
 * state, serializers for auth and feedback models, and a series of no-op handlers for the
 * registration and Me pages. invoke takes no input, so no cast can fail; each call forwards to the
 * chosen static helper and returns its result.
 */
package app.lambdas;

import com.yy.myuko.shared.data.feedback.model.FeedbackListData;
import com.yy.myuko.shared.data.feedback.model.FeedbackReplyApiItem;
import com.yy.myuko.shared.data.feedback.model.FeedbackReplyListData;
import com.yy.myuko.shared.data.feedback.model.FeedbackReplyRequest;
import com.yy.myuko.shared.data.feedback.model.FeedbackSubmitRequest;
import com.yy.myuko.shared.data.feedback.model.FeedbackTypesListData;
import com.yy.myuko.shared.presentation.screen.auth.AuthScreenKt;
import com.yy.myuko.shared.presentation.screen.auth.AuthTabUiState;
import com.yy.myuko.shared.presentation.screen.auth.AuthViewModel;
import com.yy.myuko.shared.presentation.screen.auth.component.AuthTitleProperties;
import com.yy.myuko.shared.presentation.screen.auth.component.RegisterPageKt;
import com.yy.myuko.shared.presentation.screen.main.me.MePageKt;

import kotlin.jvm.functions.Function0;

public final class CatalogStateMutation implements Function0 {
    // Chooses which of the bundled suppliers runs
    public final int selector;

    public CatalogStateMutation(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // The numbering is the only link between a caller and its supplier. For example, selector
        // 2 yields the initial auth UI state, while 1, 3 and 4 yield serializers, and shifting a
        // case silently changes what existing instances return.
        switch (selector) {
            case 0:
                return AuthScreenKt.noOpAction2();
            case 1:
                return AuthTabUiState.createSerializer();
            case 2:
                // Nothing is cached here: each invoke calls the factory again, so whether repeated
                // calls share one state object depends on AuthViewModel.initialUiState.
                return AuthViewModel.initialUiState();
            case 3:
                return AuthTitleProperties.createSerializer();
            case 4:
                return AuthTitleProperties.createPropertySerializer();
            case 5:
                return RegisterPageKt.noOpRegisterPageFirst();
            case 6:
                return RegisterPageKt.noOpRegisterPageSecond();
            case 7:
                return RegisterPageKt.noOpRegisterPageThird();
            case 8:
                // Cases 8 to 23 all target MePageKt, but their numbers do not follow the helper
                // names. For example, 17, 19 and 20 map to noOpContentSecond, noOpContentThird and
                // noOpContentFirst, so match a case by name, not by position.
                return MePageKt.noOpMePageFirst();
            case 9:
                return MePageKt.noOpMePageSecond();
            case 10:
                return MePageKt.noOpMePageThird();
            case 11:
                return MePageKt.noOpMePageFourth();
            case 12:
                return MePageKt.noOpMePageFifth();
            case 13:
                return MePageKt.noOpMePageSixth();
            case 14:
                return MePageKt.noOpMePageSeventh();
            case 15:
                return MePageKt.noOpMePageEighth();
            case 16:
                return MePageKt.noOpMePageNinth();
            case 17:
                return MePageKt.noOpContentSecond();
            case 18:
                return MePageKt.noOpMePageTenth();
            case 19:
                return MePageKt.noOpContentThird();
            case 20:
                return MePageKt.noOpContentFirst();
            case 21:
                return MePageKt.noOpMePageEleventh();
            case 22:
                return MePageKt.noOpMePageTwelfth();
            case 23:
                return MePageKt.noOpHorizontalFilmCard();
            case 24:
                return FeedbackListData.createSerializer();
            case 25:
                return FeedbackReplyApiItem.createSerializer();
            case 26:
                return FeedbackReplyListData.createSerializer();
            case 27:
                return FeedbackReplyRequest.createSerializer();
            case 28:
                return FeedbackSubmitRequest.createSerializer();
            default:
                // Negative or too-large selectors land here and return the feedback types
                // serializer instead of failing.
                return FeedbackTypesListData.createSerializer();
        }
    }
}
