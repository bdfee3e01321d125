/*
 * Packs many unrelated single-argument callbacks into one Function1 class, choosing the target
 * solely by the final kind set at construction. invoke casts its argument to the type the chosen
 * function expects and returns that function's result unchanged. Callers must pair each kind with
 * the matching input: CreationExtras for kinds 0, 9, 20 and the default, a Koin Module for 6, 7
 * and 28, SQLiteConnection for 22 to 27, and the listed types elsewhere. Since kind is the only
 * state, one instance per kind can be reused across calls.
 */
package app.ui.lambdas2;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.sqlite.SQLiteConnection;

import com.yy.myuko.business.skins.data.models.SkinsConfig;
import com.yy.myuko.feature.videoplayer.ui.gesture.KeyboardSeekKt;
import com.yy.myuko.feature.videoplayer.ui.gesture.PlayerGestureHostKt;
import com.yy.myuko.feature.videoplayer.ui.gesture.SwipeSeekerState;
import com.yy.myuko.shared.data.home.di.HomeDataModuleKt;
import com.yy.myuko.shared.data.home.local.HomeCacheDao_Impl;
import com.yy.myuko.shared.domain.cast.di.CastDomainModuleKt;
import com.yy.myuko.shared.domain.category.di.CategoryDomainModuleKt;
import com.yy.myuko.shared.presentation.screen.calendar.CalendarAction;
import com.yy.myuko.shared.presentation.screen.calendar.CalendarDayState;
import com.yy.myuko.shared.presentation.screen.calendar.CalendarScreenKt;
import com.yy.myuko.shared.presentation.screen.calendar.CalendarState;
import com.yy.myuko.shared.presentation.screen.calendar.CalendarStateKt;
import com.yy.myuko.shared.presentation.screen.calendar.CalendarViewModel;
import com.yy.myuko.shared.presentation.screen.calendar.ComposableSingletons$CalendarScreenKt;
import com.yy.myuko.shared.presentation.screen.calendar.FilmUiModel;
import com.yy.myuko.shared.presentation.screen.msg.MsgCenterScreenKt;
import com.yy.myuko.shared.presentation.screen.mycomment.MyCommentsScreenKt;
import com.yy.myuko.shared.presentation.screen.notification.NotificationScreenKt;

import kotlin.jvm.functions.Function1;

import kotlinx.datetime.format.DateTimeFormatBuilder;

import org.jetbrains.compose.resources.ResourceEnvironmentKt;
import org.jetbrains.compose.resources.ResourceItem;
import org.koin.core.module.Module;

public final class RouteCallDispatcher implements Function1 {
    /**
     * Values 0 to 28 each name one case; any other value, including negatives, goes to the
     * notification-screen call.
     */
    public final int kind;

    public RouteCallDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MsgCenterScreenKt.i((CreationExtras) obj);
            case 1:
                return MsgCenterScreenKt.a((String) obj);
            case 2:
                return KeyboardSeekKt.d((InspectorInfo) obj);
            case 3:
                return PlayerGestureHostKt.f((DrawScope) obj);
            case 4:
                // Kinds 4 and 5 both take a Float, so exchanging them still type-checks but
                // reaches a different function.
                return PlayerGestureHostKt.q((Float) obj);
            case 5:
                return SwipeSeekerState.Companion.d((Float) obj);
            case 6:
                return HomeDataModuleKt.a((Module) obj);
            case 7:
                return CastDomainModuleKt.b((Module) obj);
            case 8:
                return CalendarScreenKt.m((SkinsConfig) obj);
            case 9:
                return CalendarScreenKt.B((CreationExtras) obj);
            case 10:
                // Kinds 10 and 11 accept the same kotlinx-datetime WithDate builder and differ
                // only in which CalendarStateKt function receives it.
                DateTimeFormatBuilder.WithDate appendYear = (DateTimeFormatBuilder.WithDate) obj;
                return CalendarStateKt.a(appendYear);
            case 11:
                DateTimeFormatBuilder.WithDate appendMonthNumber = (DateTimeFormatBuilder.WithDate) obj;
                return CalendarStateKt.c(appendMonthNumber);
            case 12:
                return CalendarStateKt.b((FilmUiModel) obj);
            case 13:
                return CalendarStateKt.d((String) obj);
            // Kinds 12 and 13 take different inputs for neighbouring CalendarStateKt functions: a
            // FilmUiModel for one and a String for the other.
            case 14:
                return CalendarViewModel.l((CalendarDayState) obj);
            // Kinds 15 to 17 all take a CalendarState, so each must be paired with the
            // CalendarViewModel function its number names.
            case 15:
                return CalendarViewModel.q((CalendarState) obj);
            case 16:
                return CalendarViewModel.t((CalendarState) obj);
            case 17:
                return CalendarViewModel.e((CalendarState) obj);
            case 18:
                return ComposableSingletons$CalendarScreenKt.e((CalendarAction) obj);
            case 19:
                return ComposableSingletons$CalendarScreenKt.a((CalendarAction) obj);
            case 20:
                return MyCommentsScreenKt.a((CreationExtras) obj);
            case 21:
                return ResourceEnvironmentKt.b((ResourceItem) obj);
            case 22:
                // Kinds 22 to 27 all take an SQLiteConnection, and each forwards it to a different
                // HomeCacheDao_Impl function, returning whatever that function yields.
                return HomeCacheDao_Impl.q((SQLiteConnection) obj);
            case 23:
                return HomeCacheDao_Impl.j((SQLiteConnection) obj);
            case 24:
                return HomeCacheDao_Impl.b((SQLiteConnection) obj);
            case 25:
                return HomeCacheDao_Impl.w((SQLiteConnection) obj);
            case 26:
                return HomeCacheDao_Impl.l((SQLiteConnection) obj);
            case 27:
                return HomeCacheDao_Impl.k((SQLiteConnection) obj);
            case 28:
                return CategoryDomainModuleKt.a((Module) obj);
            // Reached by kind 29 and by any value outside 0 to 28.
            default:
                return NotificationScreenKt.e((CreationExtras) obj);
        }
    }
}
