/*
 * Wraps a deferred call as a Function0. The constructor stores a case number and two untyped
 * arguments. invoke later uses that number to pick a target function, casts the arguments to the
 * target's parameter types and returns whatever the target returns. The three properties are
 * read-only and are read again on every call, so one instance can be invoked many times with the
 * same arguments. Nothing checks the index against the arguments at construction, so a mismatch
 * shows up only when invoke runs, as a failed cast. In every branch, firstArg feeds the target's
 * first parameter and secondArg its second.
 */
package app.bridge

import android.content.Context

import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.ui.tooling.PreviewActivity
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.DialogHostKt
import androidx.navigation.compose.DialogNavigator
import androidx.window.reflection.ReflectionUtils

import coil3.ComponentRegistry
import coil3.fetch.Fetcher

import com.yy.myuko.component.room.defineRoomModule
import com.yy.myuko.shared.domain.feedback.model.FeedbackRecord
import com.yy.myuko.shared.domain.playhistory.model.ContinueWatchingItem
import com.yy.myuko.shared.domain.welfare.model.ExchangePlan
import com.yy.myuko.shared.domain.welfare.model.ExchangePlanGroup
import com.yy.myuko.shared.presentation.app.createImageLoader
import com.yy.myuko.shared.presentation.component.exchange.onExchangePlanGroupSelected
import com.yy.myuko.shared.presentation.component.exchange.onExchangePlanSelected
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeTagUiModel
import com.yy.myuko.shared.presentation.screen.episode.player.resolvePipAspectRatio
import com.yy.myuko.shared.presentation.screen.episode.widget.renderEpisodeTag
import com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListViewModel
import com.yy.myuko.shared.presentation.screen.favoritelist.confirmBatchDelete
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailViewModel
import com.yy.myuko.shared.presentation.screen.feedback.detail.submitFeedbackReply
import com.yy.myuko.shared.presentation.screen.feedback.list.openFeedbackRecord
import com.yy.myuko.shared.presentation.screen.history.HistoryViewModel
import com.yy.myuko.shared.presentation.screen.history.observeHistoryState
import com.yy.myuko.shared.presentation.screen.main.home.onContinueWatchingItemClicked
import com.yy.myuko.shared.presentation.screen.main.home.component.header.HomeHeaderShortcut
import com.yy.myuko.shared.presentation.screen.main.home.component.header.invokeShortcutClick
import com.yy.myuko.shared.presentation.screen.main.home.component.notice.onMoreClicked
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.loadMoreRequested
import com.yy.myuko.shared.presentation.screen.main.home.model.CategoryContentUiModel

import io.ktor.client.HttpClient

import java.lang.reflect.Method

import kotlin.jvm.internal.Ref

import kotlin.reflect.KClass

import kotlinx.coroutines.channels.Channel
import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.JsonNamesMapKt

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** No-argument function whose [caseIndex] selects which target is called with the two stored arguments. */
class DispatchFunction0(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Function0<Any?> {
    /**
     * Nothing is cached. Each call runs the casts and the target again, so any side effects of the
     * target repeat on every invocation.
     */
    override fun invoke(): Any? {
        // The when is an expression, so the chosen branch's result becomes the return value, and a
        // target returning Unit makes invoke return Unit. Indices 0 through 28 are matched
        // explicitly. Any other value, such as -1 or 29, falls to the final branch, which expects
        // a DialogNavigator and a NavBackStackEntry.
        return when (caseIndex) {
            // Casts to generic types check only the raw class because of type erasure. Any State
            // passes here whatever its value type, and a wrong value type can surface later inside
            // the target instead.
            0 -> resolvePipAspectRatio(
                firstArg as State<*>,
                secondArg as State<*>
            )

            // Both target types are non-null, so a null stored in either slot makes the cast throw
            // before the target is reached.
            1 -> ReflectionUtils.a(
                firstArg as Class<*>,
                secondArg as Method
            )

            // The order is fixed: the fetcher factory must be firstArg and the KClass secondArg.
            // Storing them the other way round fails on the first cast.
            2 -> ComponentRegistry.Builder.d(
                firstArg as Fetcher.Factory<*>,
                secondArg as KClass<*>
            )

            // Casting to Function1<*, *> only confirms a one-argument function; its parameter and
            // return types stay unchecked until the target calls it. The same callback-plus-model
            // shape recurs in cases 6, 10, 11, 13, 16 and 20.
            3 -> renderEpisodeTag(
                firstArg as Function1<*, *>,
                secondArg as EpisodeTagUiModel
            )

            // Cases 4 and 9 pair a view model with a MutableState. The state is passed by
            // reference, so any write the target makes to it is visible to every holder of the
            // same instance.
            4 -> confirmBatchDelete(
                firstArg as FavoriteListViewModel,
                secondArg as MutableState<*>
            )

            5 -> submitFeedbackReply(
                firstArg as TextFieldState,
                secondArg as FeedbackDetailViewModel
            )

            6 -> openFeedbackRecord(
                firstArg as Function1<*, *>,
                secondArg as FeedbackRecord
            )

            // Ref.IntRef is a mutable box with a public element field, so a change the target
            // makes through it is seen by any code holding the same box.
            7 -> NumberSpanParserOperation.b(
                firstArg as Ref.IntRef,
                secondArg as NumberSpanParserOperation
            )

            // A Context must come first and an HttpClient second. An Activity, for example, passes
            // the first cast because it is a Context subclass.
            8 -> createImageLoader(
                firstArg as Context,
                secondArg as HttpClient
            )

            9 -> observeHistoryState(
                firstArg as HistoryViewModel,
                secondArg as MutableState<*>
            )

            10 -> onExchangePlanGroupSelected(
                firstArg as Function1<*, *>,
                secondArg as ExchangePlanGroup
            )

            11 -> onExchangePlanSelected(
                firstArg as Function1<*, *>,
                secondArg as ExchangePlan
            )

            // Cases 12 and 15 take the String first and the serializer second, while case 14 takes
            // the serializer first. A String stored in firstArg for case 14 fails its first cast.
            12 -> SealedClassSerializer.b(
                firstArg as String,
                secondArg as SealedClassSerializer<*>
            )

            13 -> onContinueWatchingItemClicked(
                firstArg as Function1<*, *>,
                secondArg as ContinueWatchingItem
            )

            14 -> EnumSerializer.a(
                firstArg as EnumSerializer<*>,
                secondArg as String
            )

            15 -> ObjectSerializer.a(
                firstArg as String,
                secondArg as ObjectSerializer<*>
            )

            16 -> invokeShortcutClick(
                firstArg as Function1<*, *>,
                secondArg as HomeHeaderShortcut
            )

            17 -> JsonNamesMapKt.a(
                firstArg as SerialDescriptor,
                secondArg as Json
            )

            // Unlike the callback cases, firstArg here must be a no-argument Function0.
            18 -> onMoreClicked(
                firstArg as Function0<*>,
                secondArg as MutableState<*>
            )

            19 -> defineRoomModule(
                firstArg as ParametersHolder,
                secondArg as Scope
            )

            20 -> loadMoreRequested(
                firstArg as Function1<*, *>,
                secondArg as CategoryContentUiModel
            )

            // Only firstArg is cast. secondArg is forwarded as it is, so any value, null included,
            // is accepted at this point.
            21 -> AnimateAsStateKt.a(
                firstArg as Channel<*>,
                secondArg
            )

            22 -> LazyStaggeredGridItemProviderKt.a(
                firstArg as State<*>,
                secondArg as LazyStaggeredGridState
            )

            23 -> SelectionManager_androidKt.f(
                firstArg as SelectionManager,
                secondArg as MutableState<*>
            )

            24 -> TextFieldSelectionManager_androidKt.k(
                firstArg as TextFieldSelectionManager,
                secondArg as MutableState<*>
            )

            25 -> RetainKt.a(
                firstArg as RetainedValueHolder,
                secondArg as RetainedValuesStore
            )

            // As in case 21, secondArg goes through uncast, while firstArg must already be a
            // CompositionErrorContextImpl.
            26 -> CompositionErrorContextImpl.a(
                firstArg as CompositionErrorContextImpl,
                secondArg
            )

            // On the JVM the Array<Any?> cast checks only for an object array. An Array<String>
            // passes, but a primitive array such as IntArray throws.
            27 -> PreviewActivity.j(
                firstArg as MutableIntState,
                secondArg as Array<Any?>
            )

            // This case and the final branch both take a NavBackStackEntry second, preceded by a
            // NavControllerNavigatorState here and a DialogNavigator there.
            28 -> NavController.NavControllerNavigatorState.a(
                firstArg as NavController.NavControllerNavigatorState,
                secondArg as NavBackStackEntry
            )

            else -> DialogHostKt.d(
                firstArg as DialogNavigator,
                secondArg as NavBackStackEntry
            )
        }
    }

}
