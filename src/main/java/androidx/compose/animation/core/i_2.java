/*
 * Binds two captured values to one of thirty single-argument targets, so a holder of a plain
 * Function1 can supply the remaining argument later. The variant picked at construction selects
 * the target; invoke casts first, second and the incoming argument to the types that target
 * expects and returns whatever it returns. The targets cover animation and transition effects,
 * text selection and context menus, font resolution, edit processing, navigation, Koin module
 * setup, video playback, membership and calendar state, job completion and home cache inserts.
 */
package androidx.compose.animation.core;

import android.content.Context;
import android.os.Parcel;
import android.view.SurfaceView;

import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManagerKt;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.composer.gapbuffer.changelist.Operations;
import androidx.compose.runtime.snapshots.SnapshotStateList$Companion$CREATOR$1;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.platform.Clipboard;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceRequestCache;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.ui.compose.PlayerSurfaceKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.NavHostKt;
import androidx.sqlite.SQLiteConnection;

import com.yy.myuko.component.koin.configuration.KoinAutoConfigurationScope;
import com.yy.myuko.component.telemetry.TelemetryAutoConfigurationKt;
import com.yy.myuko.component.telemetry.TelemetryProperties;
import com.yy.myuko.core.system.util.MonoTaskerKt$MonoTasker$1;
import com.yy.myuko.core.system.window.PlatformWindow;
import com.yy.myuko.core.system.window.PlatformWindow_androidKt;
import com.yy.myuko.feature.videoplayer.orchestrator.DefaultPlayerOrchestrator;
import com.yy.myuko.feature.videoplayer.ui.VideoPlayer_androidKt;
import com.yy.myuko.feature.videoplayer.ui.gesture.SwipeSeekerState;
import com.yy.myuko.shared.data.home.local.HomeCacheDao_Impl;
import com.yy.myuko.shared.data.home.model.HomeFeedEntity;
import com.yy.myuko.shared.data.home.model.HomeVideoModulesSnapshotEntity;
import com.yy.myuko.shared.domain.favorite.model.FavoriteStatus;
import com.yy.myuko.shared.domain.membership.model.MembershipLevel;
import com.yy.myuko.shared.domain.welfare.model.ExchangePlan;
import com.yy.myuko.shared.domain.welfare.model.ExchangePlanGroup;
import com.yy.myuko.shared.presentation.screen.calendar.CalendarState;
import com.yy.myuko.shared.presentation.screen.calendar.CalendarViewModel;
import com.yy.myuko.shared.presentation.screen.membercenter.MemberCenterModelsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import org.koin.core.module.Module;
import org.tallator.mediamp.MediampPlayer;

public final class i_2 implements Function1 {
    /**
     * Selects the target in invoke; values 0 to 28 pick a numbered case, and any other value
     * reaches the platform-window default.
     */
    public final int variant;
    /**
     * Receiver or first captured argument; its expected type depends on variant, and a mismatch
     * only surfaces as a ClassCastException when invoke runs.
     */
    public final Object first;
    /**
     * Second captured argument; every case passes first, then second, then the invoke argument,
     * always in that order.
     */
    public final Object second;

    /**
     * Stores the values without checking them against variant, so the casts in invoke are the only
     * type checks.
     */
    public i_2(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        // Casts happen inside each case, so a wrong argument type is detected only for the
        // selected variant and only at call time.
        switch (this.variant) {
            case 0:
                AnimationScope animationScope = (AnimationScope) arg;
                Object converter = this.second;
                return SuspendAnimationKt.c((Function2) this.first, (TwoWayConverter) converter, animationScope);
            case 1:
                // Cases 1 to 4, 18, 19, 23 and the default all expect a DisposableEffectScope as
                // the call-time argument.
                DisposableEffectScope disposableEffectScope1 = (DisposableEffectScope) arg;
                return Transition.b((CoroutineScope) this.first, (Transition) this.second, disposableEffectScope1);
            case 2:
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) arg;
                return TransitionKt.e((Transition) this.first, (Transition) this.second, disposableEffectScope);
            case 3:
                DisposableEffectScope disposableEffectScope2 = (DisposableEffectScope) arg;
                return TransitionKt.h((Transition) this.first, (Transition.DeferredAnimation) this.second, disposableEffectScope2);
            case 4:
                DisposableEffectScope disposableEffectScope3 = (DisposableEffectScope) arg;
                return TransitionKt.g((Transition) this.first, (Transition.TransitionAnimationState) this.second, disposableEffectScope3);
            case 5:
                Offset offset = (Offset) arg;
                return ContextMenuAreaKt.c((Function0) this.first, (ContextMenuState) this.second, offset);
            case 6:
                AnnotatedString annotatedString = (AnnotatedString) arg;
                return SelectionContainerKt.l((CoroutineScope) this.first, (Clipboard) this.second, annotatedString);
            case 7:
                return SelectionManager.b((SelectionManager) this.first, (Function1) this.second, (Selection) arg);
            case 8:
                ContextMenuScope contextMenuScope = (ContextMenuScope) arg;
                return SelectionManagerKt.b((SelectionManager) this.first, (ContextMenuState) this.second, contextMenuScope);
            case 9:
                TextContextMenuBuilderScope textContextMenuBuilderScope = (TextContextMenuBuilderScope) arg;
                return SelectionManager_androidKt.h((SelectionManager) this.first, (Context) this.second, textContextMenuBuilderScope);
            case 10:
                // Cases 10 and 11 pass the argument uncast, so any object is accepted here and
                // only the target can reject it.
                return Operations.a((Operations) this.first, (String) this.second, arg);
            case 11:
                // The linkbuffer Operations is written fully qualified because the simple name
                // Operations already refers to the gapbuffer type imported above.
                return androidx.compose.runtime.composer.linkbuffer.changelist.Operations.a((androidx.compose.runtime.composer.linkbuffer.changelist.Operations) this.first, (String) this.second, arg);
            case 12:
                // Unboxing happens before the call, so a null argument raises NullPointerException
                // here rather than inside the target.
                int intValue = ((Integer) arg).intValue();
                return SnapshotStateList$Companion$CREATOR$1.a((Parcel) this.first, (ClassLoader) this.second, intValue);
            case 13:
                Function1 function1 = (Function1) arg;
                return FontFamilyResolverImpl.c((FontFamilyResolverImpl) this.first, (TypefaceRequest) this.second, function1);
            case 14:
                TypefaceResult typefaceResult = (TypefaceResult) arg;
                return TypefaceRequestCache.a((TypefaceRequestCache) this.first, (TypefaceRequest) this.second, typefaceResult);
            case 15:
                EditCommand editCommand = (EditCommand) arg;
                return EditProcessor.a((EditCommand) this.first, (EditProcessor) this.second, editCommand);
            case 16:
                SurfaceView surfaceView = (SurfaceView) arg;
                return PlayerSurfaceKt.d((CoroutineScope) this.first, (MutableState) this.second, surfaceView);
            case 17:
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) arg;
                return NavController.c((NavDestination) this.first, (NavController) this.second, navOptionsBuilder);
            case 18:
                DisposableEffectScope disposableEffectScope4 = (DisposableEffectScope) arg;
                return NavHostKt.r((State) this.first, (ComposeNavigator) this.second, disposableEffectScope4);
            case 19:
                DisposableEffectScope disposableEffectScope5 = (DisposableEffectScope) arg;
                return NavHostKt.x((NavHostController) this.first, (LifecycleOwner) this.second, disposableEffectScope5);
            case 20:
                Module module = (Module) arg;
                return TelemetryAutoConfigurationKt.configureTelemetryModule((KoinAutoConfigurationScope) this.first, (TelemetryProperties) this.second, module);
            case 21:
                // Same unboxing rule for a Long: a null argument fails here, before
                // handleLongUpdate is reached.
                long longValue = ((Long) arg).longValue();
                return DefaultPlayerOrchestrator.handleLongUpdate((DefaultPlayerOrchestrator) this.first, (String) this.second, longValue);
            case 22:
                return MemberCenterModelsKt.matchesPlanLevel((MembershipLevel) this.first, (ExchangePlanGroup) this.second, (ExchangePlan) arg);
            case 23:
                DisposableEffectScope disposableEffectScope6 = (DisposableEffectScope) arg;
                return VideoPlayer_androidKt.createVideoPlayerDisposeEffect((MediampPlayer) this.first, (State) this.second, disposableEffectScope6);
            case 24:
                // The swipe value arrives boxed as a Float and is unboxed first, so a null
                // argument fails before onSwipeValue runs.
                float floatValue = ((Float) arg).floatValue();
                return SwipeSeekerState.Companion.onSwipeValue((SwipeSeekerState) this.first, (Function1) this.second, floatValue);
            case 25:
                return CalendarViewModel.withFavoriteStatus((String) this.first, (FavoriteStatus) this.second, (CalendarState) arg);
            case 26:
                // The argument is the completion cause; a null cause passes through unchanged,
                // because casting null to Throwable succeeds.
                return MonoTaskerKt$MonoTasker$1.onJobCompletion((MonoTaskerKt$MonoTasker$1) this.first, (Job) this.second, (Throwable) arg);
            case 27:
                // Cases 27 and 28 take the SQLiteConnection as the call-time argument, so the
                // entity to insert is fixed at construction while the connection is supplied by
                // whoever invokes this.
                return HomeCacheDao_Impl.insertHomeFeed((HomeCacheDao_Impl) this.first, (HomeFeedEntity) this.second, (SQLiteConnection) arg);
            case 28:
                return HomeCacheDao_Impl.insertVideoModulesSnapshot((HomeCacheDao_Impl) this.first, (HomeVideoModulesSnapshotEntity) this.second, (SQLiteConnection) arg);
            // Every variant above 28 or below 0 ends here, casting first to PlatformWindow and
            // second to Context.
            default:
                return PlatformWindow_androidKt.platformWindowEffect((PlatformWindow) this.first, (Context) this.second, (DisposableEffectScope) arg);
        }
    }
}
