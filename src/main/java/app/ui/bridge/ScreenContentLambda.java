/*
 * Re-invokes one of thirty composables, chosen by kind, with two captured values and a stored
 * changed value, plus the Composer and int given to invoke. The captured values are held as Object
 * and cast to each target's parameter types only when invoke runs. That lets one class serve app
 * screens such as feedback, membership, casting and video. It also serves runtime, layout, tooling
 * and navigation targets. Both constructors fill the same four fields and differ only in argument
 * order.
 */
package app.ui.bridge;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.CompositionDataRecord;
import androidx.compose.ui.tooling.InspectableKt;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.yy.myuko.core.ui.navigation.MyukoNavigator;
import com.yy.myuko.core.ui.navigation.NavRouter;
import com.yy.myuko.feature.videoplayer.ui.VideoPlayer_androidKt;
import com.yy.myuko.feature.videoplayer.ui.VideoScaffoldKt;
import com.yy.myuko.shared.domain.coin.model.CoinRecord;
import com.yy.myuko.shared.domain.feedback.model.FeedbackMeta;
import com.yy.myuko.shared.domain.feedback.model.FeedbackRecord;
import com.yy.myuko.shared.domain.feedback.model.FeedbackReply;
import com.yy.myuko.shared.domain.membership.model.MembershipLevel;
import com.yy.myuko.shared.presentation.component.exchange.ExchangeBottomSheetKt;
import com.yy.myuko.shared.presentation.membership.component.MemberBannerSurface;
import com.yy.myuko.shared.presentation.membership.component.MemberPromoBannerKt;
import com.yy.myuko.shared.presentation.membership.theme.MemberColors;
import com.yy.myuko.shared.presentation.navigation.AppNavigationKt;
import com.yy.myuko.shared.presentation.screen.cast.CastScreenKt;
import com.yy.myuko.shared.presentation.screen.cast.CastState;
import com.yy.myuko.shared.presentation.screen.coin.GoldCoinDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailUiState;
import com.yy.myuko.shared.presentation.screen.feedback.list.FeedbackListScreenKt;
import com.yy.myuko.shared.presentation.screen.film.AllWelteDorKt;
import com.yy.myuko.shared.presentation.screen.main.MainPage;
import com.yy.myuko.shared.presentation.screen.main.MainScreenKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.banner.BannerImageSliderKt;
import com.yy.myuko.shared.presentation.screen.membercenter.BenefitCell;
import com.yy.myuko.shared.presentation.screen.membercenter.component.MemberBenefitTableKt;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.time.Duration;

import org.tallator.mediamp.MediampPlayer;

public final class ScreenContentLambda implements Function2 {
    /**
     * Cases 0 to 28 are named; any other value, negative or larger, reaches the default
     * coinRecordRecompose branch.
     */
    public final int kind;
    public final Object first;
    /**
     * Forwarded to every target unchanged. In most branches it follows the two captured values,
     * but cases 14 and 19 place it between them.
     */
    public final int changed;
    public final Object second;

    /**
     * Takes arguments in the order first, changed, second, kind.
     */
    public ScreenContentLambda(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.first = obj;
        this.changed = i;
        this.second = obj2;
    }

    /**
     * Takes arguments in the order first, second, changed, kind. For example, (state, listState,
     * 0, 0) makes case 0 call detailContentRecompose(state, listState, 0, composer, flags).
     */
    public ScreenContentLambda(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        Composer composer;
        int i2 = this.kind;
        composer = (Composer) obj;
        // The second argument must be a non-null Integer, or unboxing throws. The Composer cast
        // fails the same way on other types, before any branch runs.
        intValue = ((Integer) obj2).intValue();
        switch (i2) {
            case 0: return FeedbackDetailScreenKt.detailContentRecompose((FeedbackDetailUiState) this.first, (LazyListState) this.second, this.changed, composer, intValue);
            // Cases 1 and 2 cast second to String, so a non-string value captured for them fails
            // with ClassCastException only when invoke is called.
            case 1: return FeedbackDetailScreenKt.replyItemRecompose((FeedbackReply) this.first, (String) this.second, this.changed, composer, intValue);
            case 2: return FeedbackDetailScreenKt.metaSectionRecompose((FeedbackMeta) this.first, (String) this.second, this.changed, composer, intValue);
            case 3: return FeedbackListScreenKt.recordItemRecompose((FeedbackRecord) this.first, (Function0) this.second, this.changed, composer, intValue);
            case 4: return FeedbackListScreenKt.listActionsRecompose((Function0) this.first, (Function1) this.second, this.changed, composer, intValue);
            case 5: return AllWelteDorKt.filmContentRecompose((Function2) this.first, (Function3) this.second, this.changed, composer, intValue);
            case 6: return ExchangeBottomSheetKt.exchangeSheetRecompose((MemberColors) this.first, (Function0) this.second, this.changed, composer, intValue);
            case 7: return MainScreenKt.mainPageContentRecompose((MainPage) this.first, (Function4) this.second, this.changed, composer, intValue);
            case 8: return MemberPromoBannerKt.bannerSurfaceRecompose((BoxScope) this.first, (MemberBannerSurface) this.second, this.changed, composer, intValue);
            case 9: return BannerImageSliderKt.autoScrollRecompose((Duration) this.first, (PagerState) this.second, this.changed, composer, intValue);
            case 10: return AppNavigationKt.navigationHostRecompose((MyukoNavigator) this.first, (NavRouter) this.second, this.changed, composer, intValue);
            // Second is passed as a plain Object without a cast, so any value is accepted here;
            // case 18 does the same.
            case 11: return androidx.compose.animation.core.Transition.a((Transition) this.first, this.second, this.changed, composer, intValue);
            case 12: return CanvasKt.c((Modifier) this.first, (Function1) this.second, this.changed, composer, intValue);
            case 13: return ContextMenuScope.b((ContextMenuScope) this.first, (ContextMenuColors) this.second, this.changed, composer, intValue);
            // Here changed comes before second in the argument list, unlike the neighbouring
            // cases.
            case 14: return LazyLayoutItemContentFactoryKt.b((LazyLayoutItemProvider) this.first, this.changed, this.second, composer, intValue);
            case 15: return CompositionLocalKt.a((ProvidedValue) this.first, (Function2) this.second, this.changed, composer, intValue);
            // First must be a ProvidedValue array, while case 15 expects a single ProvidedValue;
            // capturing the wrong shape for the chosen kind throws ClassCastException.
            case 16: return CompositionLocalKt.d((ProvidedValue[]) this.first, (Function2) this.second, this.changed, composer, intValue);
            case 17: return CompositionLocalKt.c((CompositionLocalContext) this.first, (Function2) this.second, this.changed, composer, intValue);
            case 18: return androidx.compose.runtime.internal.ComposableLambdaImpl.o((androidx.compose.runtime.internal.ComposableLambdaImpl) this.first, this.second, this.changed, composer, intValue);
            // First is cast to an Object array and second to ComposableLambdaNImpl, and changed
            // sits second in the argument list.
            case 19: return androidx.compose.runtime.internal.ComposableLambdaNImpl.a((Object[]) this.first, this.changed, (androidx.compose.runtime.internal.ComposableLambdaNImpl) this.second, composer, intValue);
            case 20: return LocalRetainedValuesStoreKt.a((RetainedValuesStore) this.first, (Function2) this.second, this.changed, composer, intValue);
            case 21: return ComposeViewAdapter.k((ComposeViewAdapter) this.first, (Function2) this.second, this.changed, composer, intValue);
            case 22: return InspectableKt.b((CompositionDataRecord) this.first, (Function2) this.second, this.changed, composer, intValue);
            // First must be a List, while second may be any Collection.
            case 23: return DialogHostKt.e((List) this.first, (Collection) this.second, this.changed, composer, intValue);
            case 24: return NavBackStackEntryProviderKt.b((SaveableStateHolder) this.first, (Function2) this.second, this.changed, composer, intValue);
            case 25: return MemberBenefitTableKt.benefitCellRecompose((BenefitCell) this.first, (MembershipLevel) this.second, this.changed, composer, intValue);
            case 26: return VideoPlayer_androidKt.videoPlayerRecompose((MediampPlayer) this.first, (Modifier) this.second, this.changed, composer, intValue);
            case 27: return VideoScaffoldKt.scaffoldOverlayRecompose((BoxScope) this.first, (Function3) this.second, this.changed, composer, intValue);
            case 28: return CastScreenKt.castStateRecompose((CastState) this.first, (Function1) this.second, this.changed, composer, intValue);
            // Reached by any kind outside 0 to 28.
            default: return GoldCoinDetailScreenKt.coinRecordRecompose((CoinRecord) this.first, (FontFamily) this.second, this.changed, composer, intValue);
        }
    }
}
