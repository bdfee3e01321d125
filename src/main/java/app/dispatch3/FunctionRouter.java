/*
 * A stateless Function1 whose index, fixed at construction, picks one of 30 static targets: 0 to
 * 28 each have their own branch, and the default covers everything else. The one argument is cast
 * to the type that target expects, and the target's return value is handed back unchanged. The
 * targets include telemetry naming, ad slot description, notice dismissal handling and Koin module
 * and Room scope setup. They also include home screen component registration, category state
 * handling and a set of Compose animation-core members.
 */
package app.dispatch3;

import androidx.compose.animation.core.AnimationKt;
import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.SeekableTransitionState;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.ui.unit.Dp;

import com.yy.myuko.component.koin.configuration.KoinAutoConfigurationScope;
import com.yy.myuko.component.room.RoomAutoConfigurationKt;
import com.yy.myuko.component.sentry.SentryExtender;
import com.yy.myuko.feature.dynamiclayout.composer.ComponentSpace;
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry;
import com.yy.myuko.feature.telemetry.exporter.SentryTelemetryExporter;
import com.yy.myuko.feature.telemetry.model.SpanEvent;
import com.yy.myuko.shared.data.episode.di.EpisodeLikeDataModuleKt;
import com.yy.myuko.shared.data.favorite.di.FavoriteDataModuleKt;
import com.yy.myuko.shared.domain.ad.AdSlotConfig;
import com.yy.myuko.shared.domain.ad.usecase.InitAdvertisingUseCase;
import com.yy.myuko.shared.domain.auth.di.AuthDomainModuleKt;
import com.yy.myuko.shared.presentation.screen.main.home.CategoryContentState;
import com.yy.myuko.shared.presentation.screen.main.home.component.notice.NoticeDialogKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.notice.NoticeDismissReason;
import com.yy.myuko.shared.presentation.screen.main.home.component.ranking.LoadMoreButtonEvent;
import com.yy.myuko.shared.presentation.screen.main.home.component.ranking.LoadMoreButtonKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.ranking.RankPagerComponentKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.HomeContentComponentKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.HomeScaffoldComponentKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.HomeScaffoldKt;

import io.sentry.kotlin.multiplatform.Scope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.koin.dsl.ScopeDSL;

/** Kotlin lambda dispatcher; index hangi govdenin cagrilacagini secer. */
public final class FunctionRouter implements Function1 {
    /**
     * One instance always routes to the same target; any value outside 0 to 28, negative included,
     * reaches the default branch.
     */
    public final int index;

    public FunctionRouter(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object arg) {
        // A null arg passes any of these casts and reaches the target as null. A non-null arg of
        // the wrong type throws ClassCastException before the target is called.
        switch (index) {
            case 0: return SentryTelemetryExporter.eventName((SpanEvent) arg);
            case 1: return InitAdvertisingUseCase.describeSlot((AdSlotConfig) arg);
            case 2: return NoticeDialogKt.onDismissReason((NoticeDismissReason) arg);
            // Indexes 3 to 6 and 12 each pass a Koin configuration object to its setup function:
            // an auto-configuration scope, a scope DSL, or a Module.
            case 3: return RoomAutoConfigurationKt.configureRoom((KoinAutoConfigurationScope) arg);
            case 4: return RoomAutoConfigurationKt.defineRoomScope((ScopeDSL) arg);
            case 5: return EpisodeLikeDataModuleKt.configureEpisodeLikeDataModule((org.koin.core.module.Module) arg);
            case 6: return AuthDomainModuleKt.configureAuthDomainModule((org.koin.core.module.Module) arg);
            case 7: return LoadMoreButtonKt.onLoadMoreEvent((LoadMoreButtonEvent) arg);
            case 8: return LoadMoreButtonKt.onLoadMoreEventDefault((LoadMoreButtonEvent) arg);
            // Indexes 9, 10 and 14 to 16 all take a ComponentRegistry, while 13 and 17 take a
            // ComponentSpace.
            case 9: return RankPagerComponentKt.emptyTabs((ComponentRegistry) arg);
            case 10: return RankPagerComponentKt.emptyItem((ComponentRegistry) arg);
            case 11: return SentryExtender.configureScope((Scope) arg);
            case 12: return FavoriteDataModuleKt.configureModule((org.koin.core.module.Module) arg);
            case 13: return HomeContentComponentKt.noopContent((ComponentSpace) arg);
            case 14: return HomeScaffoldComponentKt.registerScaffoldComponents((ComponentRegistry) arg);
            case 15: return HomeScaffoldComponentKt.registerScaffoldContentComponents((ComponentRegistry) arg);
            case 16: return HomeScaffoldComponentKt.registerScaffoldDefaultComponents((ComponentRegistry) arg);
            case 17: return HomeScaffoldComponentKt.scaffoldComponentSpace((ComponentSpace) arg);
            case 18: return HomeScaffoldKt.onCategoryContentState((CategoryContentState) arg);
            // From here to the end, the targets are members of androidx.compose.animation.core
            // classes, each getting the argument cast to the type shown.
            case 19: return AnimationKt.b((AnimationVector) arg);
            case 20: return AnimationKt.a((AnimationVector) arg);
            case 21: return SuspendAnimationKt.f((AnimationScope) arg);
            case 22: return SuspendAnimationKt.i((AnimationScope) arg);
            case 23: return SuspendAnimationKt.b((AnimationScope) arg);
            case 24: return TransitionKt.d((SeekableTransitionState) arg);
            case 25: return TransitionKt.c((Function0) arg);
            // Float and Integer are boxed types here, so the caller must pass boxed values rather
            // than primitives of another width.
            case 26: return VectorConvertersKt.e((Float) arg);
            case 27: return VectorConvertersKt.l((Integer) arg);
            case 28: return VectorConvertersKt.f((AnimationVector1D) arg);
            // Every index other than 0 to 28 ends here and requires a Dp argument.
            default: return VectorConvertersKt.b((Dp) arg);
        }
    }
}
