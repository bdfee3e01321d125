/*
 * Returns the result of one of thirty static no-argument accessors, chosen by the index fixed at
 * construction. Each call to invoke calls the accessor again; whether the same object comes back
 * depends on that accessor. Indices 0 to 13 reach the feedback detail screen, and 14 to 25 reach
 * date-time format, network and parser library entries. Indices 26 to 28 reach the feedback list
 * screen, and the default reaches another parser entry.
 */
package app.ui.bridge;

import coil3.network.ktor3.KtorNetworkFetcher;

import com.fleeksoft.ksoup.nodes.Entities;
import com.fleeksoft.ksoup.nodes.TagSet;
import com.fleeksoft.ksoup.parser.CharacterReader;
import com.yy.myuko.shared.presentation.screen.feedback.detail.ComposableSingletons$FeedbackDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.feedback.list.ComposableSingletons$FeedbackListScreenKt;
import com.yy.myuko.shared.presentation.screen.feedback.list.FeedbackListScreenKt;

import kotlin.jvm.functions.Function0;

import kotlinx.datetime.format.LocalDateFormatKt;
import kotlinx.datetime.format.LocalDateTimeFormatKt;
import kotlinx.datetime.format.LocalTimeFormatKt;
import kotlinx.datetime.format.UtcOffsetFormatKt;
import kotlinx.datetime.format.YearMonthFormatKt;

public final class SingletonAccessor implements Function0 {
    /**
     * Final and set once, so a given instance always dispatches to the same target.
     */
    public final int index;

    public SingletonAccessor(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Any index other than 0 through 28, including negatives, falls through to
        // CharacterReader.c().
        switch (this.index) {
            // Indices 0 to 11 map in order to twelve accessors on the same holder; index 4, for
            // example, returns singletonActionFifth.
            case 0: return ComposableSingletons$FeedbackDetailScreenKt.singletonActionFirst();
            case 1: return ComposableSingletons$FeedbackDetailScreenKt.singletonActionSecond();
            case 2: return ComposableSingletons$FeedbackDetailScreenKt.singletonActionThird();
            case 3: return ComposableSingletons$FeedbackDetailScreenKt.singletonActionFourth();
            case 4: return ComposableSingletons$FeedbackDetailScreenKt.singletonActionFifth();
            case 5: return ComposableSingletons$FeedbackDetailScreenKt.singletonActionSixth();
            case 6: return ComposableSingletons$FeedbackDetailScreenKt.singletonActionSeventh();
            case 7: return ComposableSingletons$FeedbackDetailScreenKt.singletonActionEighth();
            case 8: return ComposableSingletons$FeedbackDetailScreenKt.singletonActionNinth();
            case 9: return ComposableSingletons$FeedbackDetailScreenKt.singletonActionTenth();
            case 10: return ComposableSingletons$FeedbackDetailScreenKt.singletonActionEleventh();
            case 11: return ComposableSingletons$FeedbackDetailScreenKt.singletonActionTwelfth();
            case 12: return FeedbackDetailScreenKt.detailActionFirst();
            case 13: return FeedbackDetailScreenKt.detailActionSecond();
            case 14: return LocalDateFormatKt.d();
            case 15: return LocalDateFormatKt.a();
            case 16: return LocalDateTimeFormatKt.b();
            case 17: return LocalTimeFormatKt.e();
            case 18: return UtcOffsetFormatKt.n();
            case 19: return UtcOffsetFormatKt.f();
            case 20: return UtcOffsetFormatKt.k();
            case 21: return YearMonthFormatKt.b();
            case 22: return KtorNetworkFetcher.c();
            case 23: return Entities.b();
            case 24: return Entities.a();
            case 25: return TagSet.a();
            // After the library entries, the list resumes with two feedback list singletons at 26
            // and 27 and a direct screen accessor at 28.
            case 26: return ComposableSingletons$FeedbackListScreenKt.singletonActionFirst();
            case 27: return ComposableSingletons$FeedbackListScreenKt.singletonActionSecond();
            case 28: return FeedbackListScreenKt.listAction();
            default: return CharacterReader.c();
        }
    }
}
