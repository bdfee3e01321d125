/*
 * Wraps a deferred call as a Function1. Three arguments are fixed at construction, and each invoke
 * supplies a fourth value, p1. invoke uses caseIndex to pick a target function, casts the
 * arguments to that target's parameter types and returns the target's result. The stored
 * properties are read-only and reused on every call, so only p1 varies between invocations. Most
 * branches pass the stored arguments in stored order followed by p1; branch 20 alone rotates them,
 * matching the secondary constructor that fills that case. A wrong index or argument type surfaces
 * only at invoke time, as a failed cast.
 */
package app.bridge

import android.content.Context
import android.view.View

import androidx.compose.foundation.BasicTooltipKt
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.datastore.core.SimpleActor
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.media3.common.Player
import androidx.media3.ui.compose.PlayerSurfaceKt
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

import arrow.core.Either

import coil3.compose.AsyncImagePainter
import coil3.compose.internal.UtilsKt

import com.freeletics.flowredux2.ChangedState
import com.freeletics.flowredux2.sideeffects.SideEffect
import com.freeletics.flowredux2.sideeffects.SideEffectKt
import com.freeletics.flowredux2.TaggedLogger
import com.yy.myuko.component.hotplug.HotplugProperties
import com.yy.myuko.component.hotplug.configureHotplugModule
import com.yy.myuko.component.koin.configuration.KoinAutoConfigurationScope
import com.yy.myuko.component.ktor.KtorProperties
import com.yy.myuko.component.sentry.SentryLogWriter
import com.yy.myuko.feature.videoplayer.ui.PlaybackSpeedControllerState
import com.yy.myuko.feature.videoplayer.ui.sheet.registerVideoSideSheets
import com.yy.myuko.shared.domain.ad.AdRequest
import com.yy.myuko.shared.domain.feedback.model.FeedbackType
import com.yy.myuko.shared.presentation.ad.RewardedAdOverlay
import com.yy.myuko.shared.presentation.screen.calendar.buildCalendarList
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentState
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentMenuItem
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment
import com.yy.myuko.shared.presentation.screen.episode.player.onPlaybackSpeedChanged
import com.yy.myuko.shared.presentation.screen.episode.widget.handleMenuItemReply
import com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListState
import com.yy.myuko.shared.presentation.screen.favoritelist.buildFavoriteList
import com.yy.myuko.shared.presentation.screen.feedback.commit.component.feedbackTypeListItems
import com.yy.myuko.shared.presentation.screen.film.AllFilmViewModel
import com.yy.myuko.shared.presentation.screen.history.HistoryState
import com.yy.myuko.shared.presentation.screen.history.buildHistoryList
import com.yy.myuko.shared.presentation.screen.main.home.component.ranking.RankTabsEvent
import com.yy.myuko.shared.presentation.screen.main.home.component.ranking.buildRankList
import com.yy.myuko.shared.presentation.screen.main.home.component.ranking.handleRankTabsEvent
import com.yy.myuko.shared.presentation.screen.search.buildSearchList

import io.ktor.client.plugins.cache.HttpCacheKt
import io.ktor.http.content.OutgoingContent
import io.sentry.kotlin.multiplatform.Scope
import io.sentry.kotlin.multiplatform.SentryLevel

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4
import kotlin.jvm.functions.Function5
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

/** One-argument function whose [caseIndex] selects which target is called with the three stored arguments and the input. */
class DispatchFunction1(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?
) : Function1<Any?, Any?> {
    /**
     * Fixes caseIndex at 20 and stores the State first, the LifecycleOwner second and the
     * Lifecycle.Event third. Branch 20 then passes them as owner, event, state, so building that
     * case through the primary constructor needs the same storage order.
     */
    constructor(
        firstArg: State<*>,
        secondArg: LifecycleOwner,
        thirdArg: Lifecycle.Event
    ) : this(
        caseIndex = 20,
        firstArg = firstArg,
        secondArg = secondArg,
        thirdArg = thirdArg
    )

    /**
     * Only p1 changes from call to call. The stored arguments are cast again on every invocation,
     * and in most branches a p1 of the wrong type throws before the target runs.
     */
    override fun invoke(p1: Any?): Any? {
        // The branch's value is returned as Any?, Unit included. Indices 0 through 28 are matched
        // explicitly. Any other number, negative ones included, reaches the final branch, which
        // expects a list, a SoftwareKeyboardController, a callback and a LazyListScope.
        return when (caseIndex) {
            // Casting to Float does no numeric conversion. A boxed Float passes, but an Int such
            // as 1 or a Double such as 1.0 throws a ClassCastException.
            0 -> onPlaybackSpeedChanged(
                firstArg as State<*>,
                secondArg as PlaybackSpeedControllerState,
                thirdArg as MutableState<*>,
                p1 as Float
            )

            // Cases 1 and 2 take the same AsyncImagePainter.State input but store different
            // things: three Painter instances here, and three one-argument functions in case 2.
            1 -> UtilsKt.a(
                firstArg as Painter,
                secondArg as Painter,
                thirdArg as Painter,
                p1 as AsyncImagePainter.State
            )

            2 -> UtilsKt.b(
                firstArg as Function1<*, *>,
                secondArg as Function1<*, *>,
                thirdArg as Function1<*, *>,
                p1 as AsyncImagePainter.State
            )

            // The CommentState, Comment and callback are fixed at construction, and the selected
            // CommentMenuItem arrives as p1.
            3 -> handleMenuItemReply(
                firstArg as CommentState,
                secondArg as Comment,
                thirdArg as Function1<*, *>,
                p1 as CommentMenuItem
            )

            // In cases 4, 5, 8, 11, 26 and the final branch, p1 is the LazyListScope. The list
            // data and callbacks are fixed when the instance is created, so the same stored
            // objects go with every scope passed in.
            4 -> buildFavoriteList(
                firstArg as FavoriteListState,
                secondArg as Function1<*, *>,
                thirdArg as Function1<*, *>,
                p1 as LazyListScope
            )

            5 -> feedbackTypeListItems(
                firstArg as List<*>,
                secondArg as FeedbackType,
                thirdArg as Function1<*, *>,
                p1 as LazyListScope
            )

            // The Either cast checks only that p1 is an Either, not which side it holds or the
            // types inside.
            6 -> RewardedAdOverlay.clearShowClearanceAndInvoke(
                firstArg as RewardedAdOverlay,
                secondArg as AdRequest,
                thirdArg as Function1<*, *>,
                p1 as Either<*, *>
            )

            // thirdArg and p1 are both Strings, so swapping them at construction or call time
            // passes both casts and is not caught here.
            7 -> AllFilmViewModel.loadFilmsByQuery(
                firstArg as AllFilmViewModel,
                secondArg as List<*>,
                thirdArg as String,
                p1 as String
            )

            8 -> buildHistoryList(
                firstArg as HistoryState,
                secondArg as Function1<*, *>,
                thirdArg as Function1<*, *>,
                p1 as LazyListScope
            )

            // p1 is forwarded uncast, so any value, null included, passes this branch untouched.
            // Only the three stored arguments are checked.
            9 -> SideEffectKt.a(
                firstArg as SideEffect,
                secondArg as ChangedState,
                thirdArg as TaggedLogger,
                p1
            )

            // p1 must be a Koin Module. The two properties objects are captured once and reused
            // for every module passed in.
            10 -> configureHotplugModule(
                firstArg as KoinAutoConfigurationScope,
                secondArg as HotplugProperties,
                thirdArg as KtorProperties,
                p1 as org.koin.core.module.Module
            )

            // The Function5 cast checks arity only, so a five-parameter function of any parameter
            // types passes.
            11 -> buildRankList(
                firstArg as List<*>,
                secondArg as Function5<*, *, *, *, *, *>,
                thirdArg as Function1<*, *>,
                p1 as LazyListScope
            )

            12 -> handleRankTabsEvent(
                firstArg as Function1<*, *>,
                secondArg as CoroutineScope,
                thirdArg as PagerState,
                p1 as RankTabsEvent
            )

            // The two Strings sit between a SentryLevel and the Sentry Scope taken as p1. As in
            // case 7, the casts cannot tell if their order was swapped.
            13 -> SentryLogWriter.configureLogScope(
                firstArg as SentryLevel,
                secondArg as String,
                thirdArg as String,
                p1 as Scope
            )

            14 -> BasicTooltipKt.c(
                firstArg as String,
                secondArg as CoroutineScope,
                thirdArg as BasicTooltipState,
                p1 as SemanticsPropertyReceiver
            )

            // firstArg and thirdArg are both Ref.LongRef boxes. Because they share a type, storing
            // them in the wrong order passes the casts, and writes through either box are visible
            // to any holder of it.
            15 -> TextFieldSelectionState.k(
                firstArg as Ref.LongRef,
                secondArg as TextFieldSelectionState,
                thirdArg as Ref.LongRef,
                p1 as Offset
            )

            16 -> TextFieldSelectionStateKt.a(
                firstArg as Function0<*>,
                secondArg as TextFieldSelectionState,
                thirdArg as Function0<*>,
                p1 as Offset
            )

            17 -> TextFieldSelectionState_androidKt.d(
                firstArg as TextFieldSelectionState,
                secondArg as CoroutineScope,
                thirdArg as Context,
                p1 as TextContextMenuBuilderScope
            )

            // p1 must be a Throwable. A null p1 throws at the cast because the target type is
            // non-null.
            18 -> SimpleActor.a(
                firstArg as Function1<*, *>,
                secondArg as SimpleActor<*>,
                thirdArg as Function2<*, *, *>,
                p1 as Throwable
            )

            // p1 is forwarded uncast, while the function, the ObjectRef box and the
            // MediatorLiveData stay fixed across calls.
            19 -> Transformations.a(
                firstArg as Function1<*, *>,
                secondArg as Ref.ObjectRef<*>,
                thirdArg as MediatorLiveData<*>,
                p1
            )

            // Worked example: an instance built as DispatchFunction1(state, owner, event) calls
            // the target with (owner, event, state, scope), so only in this case does the stored
            // order differ from the call order.
            20 -> LifecycleEffectKt.o(
                secondArg as LifecycleOwner,
                thirdArg as Lifecycle.Event,
                firstArg as State<*>,
                p1 as DisposableEffectScope
            )

            // Cases 21, 22 and 23 also take a DisposableEffectScope as p1. They differ in what is
            // stored: a start-stop scope here, a resume-pause scope in case 22, or a Player with a
            // View in case 23.
            21 -> LifecycleEffectKt.p(
                firstArg as LifecycleOwner,
                secondArg as LifecycleStartStopEffectScope,
                thirdArg as Function1<*, *>,
                p1 as DisposableEffectScope
            )

            22 -> LifecycleEffectKt.l(
                firstArg as LifecycleOwner,
                secondArg as LifecycleResumePauseEffectScope,
                thirdArg as Function1<*, *>,
                p1 as DisposableEffectScope
            )

            23 -> PlayerSurfaceKt.i(
                firstArg as Player,
                secondArg as Function1<*, *>,
                thirdArg as View,
                p1 as DisposableEffectScope
            )

            // The navigator, options and extras are fixed and must all be non-null, and each call
            // supplies the back stack entry.
            24 -> Navigator.b(
                firstArg as Navigator<*>,
                secondArg as NavOptions,
                thirdArg as Navigator.Extras,
                p1 as NavBackStackEntry
            )

            // The Array<Any?> cast accepts any object array, such as an Array<String>, but rejects
            // primitive arrays such as IntArray. The two Strings share a type, so their order goes
            // unchecked.
            25 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.e(
                firstArg as String,
                secondArg as String,
                thirdArg as Array<Any?>,
                p1 as SupportSQLiteDatabase
            )

            26 -> buildCalendarList(
                firstArg as List<*>,
                secondArg as String,
                thirdArg as Function1<*, *>,
                p1 as LazyListScope
            )

            27 -> HttpCacheKt.a(
                firstArg as OutgoingContent,
                secondArg as Function1<*, *>,
                thirdArg as Function1<*, *>,
                p1 as String
            )

            // Function4<*, *, *, *, *> checks only that thirdArg takes four parameters, and p1
            // must be a NavGraphBuilder.
            28 -> registerVideoSideSheets(
                firstArg as List<*>,
                secondArg as NavHostController,
                thirdArg as Function4<*, *, *, *, *>,
                p1 as NavGraphBuilder
            )

            else -> buildSearchList(
                firstArg as List<*>,
                secondArg as SoftwareKeyboardController,
                thirdArg as Function1<*, *>,
                p1 as LazyListScope
            )
        }
    }

}
