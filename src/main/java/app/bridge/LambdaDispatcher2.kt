/*
 * Holds two captured values and an integer case number in a single two-argument function object.
 * When the object is invoked with p1 and p2, caseIndex picks a branch that casts the captured pair
 * and the call-time arguments and forwards all four to one target. Most branches treat p1 as a
 * Composer and p2 as an Int and pass them last, after the captured pair. That is the same
 * (Composer, Int) shape as the Function2<Composer, Int, Unit> values that cases 17 and 20 receive.
 * A few branches give p1 and p2 other meanings: a Koin Scope and ParametersHolder, two Floats, a
 * media3 Player with its Events, or a pointer scope and event, so the caller must pass what the
 * chosen case expects.
 */
package app.bridge

import android.content.Context
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.material3.carousel.CarouselStateKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.PreviewActivity
import androidx.media3.common.Player
import androidx.media3.ui.compose.state.PresentationState
import com.yy.myuko.component.hotplug.HotplugProperties
import com.yy.myuko.component.hotplug.createHotplugConfiguration
import com.yy.myuko.component.ktor.KtorProperties
import com.yy.myuko.core.system.util.MonoTasker
import com.yy.myuko.core.ui.foundation.extension.scrollStatesBy
import com.yy.myuko.core.ui.foundation.theme.MyukoColorScheme
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.renderComponentNode
import com.yy.myuko.feature.videoplayer.ui.renderVideoScaffoldBox
import com.yy.myuko.feature.videoplayer.ui.gesture.GestureIndicatorState
import com.yy.myuko.feature.videoplayer.ui.gesture.awaitGestureEvent
import com.yy.myuko.feature.videoplayer.ui.gesture.renderGestureIndicator
import com.yy.myuko.feature.videoplayer.ui.progress.PlayerProgressSliderState
import com.yy.myuko.shared.domain.notification.model.NoticePayload
import com.yy.myuko.shared.presentation.app.overlayHostContent
import com.yy.myuko.shared.presentation.screen.cardredeem.CardRedeemState
import com.yy.myuko.shared.presentation.screen.cardredeem.renderCardRedeemScreen
import com.yy.myuko.shared.presentation.screen.cast.CastState
import com.yy.myuko.shared.presentation.screen.cast.renderCastScreen
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackController
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeTagUiModel
import com.yy.myuko.shared.presentation.screen.episode.player.renderBottomBar
import com.yy.myuko.shared.presentation.screen.episode.player.renderDanmakuInputPanel
import com.yy.myuko.shared.presentation.screen.episode.player.renderProgressSlider
import com.yy.myuko.shared.presentation.screen.episode.widget.renderEpisodeTagRow
import com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListState
import com.yy.myuko.shared.presentation.screen.favoritelist.renderEditButton
import com.yy.myuko.shared.presentation.screen.film.AllFilmViewModel
import com.yy.myuko.shared.presentation.screen.film.renderAllFilmHeader
import com.yy.myuko.shared.presentation.screen.film.renderAllFilmList
import com.yy.myuko.shared.presentation.screen.history.HistoryState
import com.yy.myuko.shared.presentation.screen.history.renderHistoryScreen
import com.yy.myuko.shared.presentation.screen.interaction.renderLikeItem
import com.yy.myuko.shared.presentation.screen.interaction.renderReplyItem
import com.yy.myuko.shared.presentation.screen.main.MainPage
import com.yy.myuko.shared.presentation.screen.main.adaptiveContent
import com.yy.myuko.shared.presentation.screen.main.animatedPageContent
import com.yy.myuko.shared.presentation.screen.main.home.component.ranking.LoadMoreStyle
import com.yy.myuko.shared.presentation.screen.main.home.component.ranking.renderLoadMoreButton
import com.yy.myuko.shared.presentation.screen.profileedit.ProfileEditState
import com.yy.myuko.shared.presentation.screen.profileedit.renderProfileEditScreen
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// outlined lambda dispatcher (arity 2)
class LambdaDispatcher2(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Takes caseIndex as its second parameter and stores the Function3 in second. It suits the
     * cases that read second as a Function3: 0, 14 and 23.
     */
    constructor(first: Any?, caseIndex: Int, function: Function3<*, *, *, *>) : this(caseIndex, first, function)

    /**
     * p1 and p2 come from the caller on each invoke, while first and second stay fixed for the
     * life of the instance. Any cast that does not match raises an exception at call time, not at
     * construction, and in the Composer-style branches a null or non-Int p2 fails its cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        // Case 0 needs second to be a three-argument callback over Int, Float and Boolean. Only
        // its outer Function3 type is checked at run time, so a callback with other parameter
        // types passes this cast and fails later, inside the callback.
        0 -> {
            val composer = p1 as Composer
            // full is handed on untouched; the dispatcher does not read or alter it in any branch.
            val full = p2 as Int
            renderProgressSlider(
                first as PlayerProgressSliderState,
                second as Function3<Int, Float, Boolean, Unit>,
                composer,
                full
            )
        }
        1 -> {
            val composer = p1 as Composer
            val full = p2 as Int
            renderBottomBar(
                first as State<*>,
                second as EpisodeViewModel,
                composer,
                full
            )
        }
        2 -> {
            val composer = p1 as Composer
            val full = p2 as Int
            renderDanmakuInputPanel(
                first as EpisodeViewModel,
                second as DanmakuInputPlaybackController,
                composer,
                full
            )
        }
        // Case 3 puts the Modifier in first and the node in second, so whoever builds this case
        // must store them in that order.
        3 -> {
            val composer = p1 as Composer
            val full = p2 as Int
            renderComponentNode(
                first as Modifier,
                second as ComponentNode,
                composer,
                full
            )
        }
        4 -> {
            val composer = p1 as Composer
            val full = p2 as Int
            renderEpisodeTagRow(
                first as EpisodeTagUiModel,
                second as Function1<String, Unit>,
                composer,
                full
            )
        }
        5 -> {
            val composer = p1 as Composer
            val full = p2 as Int
            renderEditButton(
                first as FavoriteListState,
                second as Function1<*, Unit>,
                composer,
                full
            )
        }
        // Case 6 passes two no-argument functions. Swapping first and second swaps which callback
        // the header receives, and no cast detects it.
        6 -> {
            val composer = p1 as Composer
            val full = p2 as Int
            renderAllFilmHeader(
                first as () -> Unit,
                second as () -> Unit,
                composer,
                full
            )
        }
        7 -> {
            val composer = p1 as Composer
            val full = p2 as Int
            renderAllFilmList(
                first as State<*>,
                second as AllFilmViewModel,
                composer,
                full
            )
        }
        // Case 8 expects a List in first, but its element type is not checked here. The
        // Function2<Int, Int, Unit> in second is checked only as a Function2.
        8 -> {
            val composer = p1 as Composer
            val full = p2 as Int
            overlayHostContent(
                first as List<*>,
                second as Function2<Int, Int, Unit>,
                composer,
                full
            )
        }
        9 -> {
            val composer = p1 as Composer
            val full = p2 as Int
            renderHistoryScreen(
                first as HistoryState,
                second as Function1<*, Unit>,
                composer,
                full
            )
        }
        // Case 10 does not follow the Composer convention. p1 must be a Koin Scope and p2 a
        // ParametersHolder, the receiver and argument that Koin gives a definition lambda. The
        // branch returns whatever createHotplugConfiguration builds from them and the two captured
        // property objects.
        10 -> createHotplugConfiguration(
            first as HotplugProperties,
            second as KtorProperties,
            p1 as Scope,
            p2 as ParametersHolder
        )
        11 -> {
            val composer = p1 as Composer
            val full = p2 as Int
            renderReplyItem(
                first as NoticePayload.Reply,
                second as () -> Unit,
                composer,
                full
            )
        }
        12 -> {
            val composer = p1 as Composer
            val full = p2 as Int
            renderLikeItem(
                first as NoticePayload.Like,
                second as () -> Unit,
                composer,
                full
            )
        }
        // Case 13 forwards a four-argument content function whose last two parameters are Composer
        // and Int. The Composer and Int given to this invoke are passed separately, not applied to
        // that function here.
        13 -> {
            val composer = p1 as Composer
            val full = p2 as Int
            animatedPageContent(
                first as MainPage,
                second as Function4<Int, Int, Composer, Int, Unit>,
                composer,
                full
            )
        }
        // Case 14 reverses the captured pair: second, the content function, goes first, and the
        // PaddingValues from first goes second. The Function3-taking constructor stores the
        // function in second, and this order relies on that.
        14 -> {
            val composer = p1 as Composer
            val full = p2 as Int
            adaptiveContent(
                second as Function3<PaddingValues, Composer, Int, Unit>,
                first as PaddingValues,
                composer,
                full
            )
        }
        15 -> {
            val composer = p1 as Composer
            val full = p2 as Int
            renderLoadMoreButton(
                first as LoadMoreStyle,
                second as Function2<Float, Float, Unit>,
                composer,
                full
            )
        }
        // Cases 16 and 18 swap the call-time arguments. p2 is the Context and p1 the
        // TextContextMenuBuilderScope, so an invoke with (scope, context) reaches the target as
        // (state, coroutine scope, context, scope).
        16 -> TextFieldSelectionState_androidKt.b(
            first as TextFieldSelectionState,
            second as CoroutineScope,
            p2 as Context,
            p1 as TextContextMenuBuilderScope
        )
        // Case 17 passes a composable-shaped Function2 in first to the target, along with the
        // SelectionManager and this invoke's own Composer and Int.
        17 -> {
            val composer = p1 as Composer
            val full = p2 as Int
            SelectionContainerKt.g(
                first as Function2<Composer, Int, Unit>,
                second as SelectionManager,
                composer,
                full
            )
        }
        18 -> TextFieldSelectionManager_androidKt.l(
            first as TextFieldSelectionManager,
            second as CoroutineScope,
            p2 as Context,
            p1 as TextContextMenuBuilderScope
        )
        // Case 19 takes two Floats at call time. The same Ref.FloatRef object is passed on every
        // invoke of this instance, so any value the target stores in it carries over to the next
        // call.
        19 -> CarouselStateKt.a(
            first as Ref.FloatRef,
            second as LazyLayoutScrollScope,
            p1 as Float,
            p2 as Float
        )
        // Case 20 also uses p1 and p2 as Composer and Int, but casts them inline in the argument
        // list.
        20 -> ComposeViewAdapter.e(
            first as ComposeViewAdapter,
            second as Function2<Composer, Int, Unit>,
            p1 as Composer,
            p2 as Int
        )
        // Case 21 hands over the MutableIntState by reference. A change the target writes to it is
        // seen by every other holder of that same state.
        21 -> {
            val composer = p1 as Composer
            val full = p2 as Int
            PreviewActivity.i(
                first as Array<Any?>,
                second as MutableIntState,
                composer,
                full
            )
        }
        // Case 22 expects p1 to be a media3 Player and p2 its Player.Events, the pair a
        // Player.Listener onEvents callback supplies. The Player captured in second is passed
        // alongside them, and the captured Player and the call-time Player need not be the same
        // object.
        22 -> PresentationState.a(
            first as PresentationState,
            second as Player,
            p1 as Player,
            p2 as Player.Events
        )
        // Case 23, like case 14, reverses the captured pair so that the content function reaches
        // the target before the BoxScope.
        23 -> {
            val composer = p1 as Composer
            val full = p2 as Int
            renderVideoScaffoldBox(
                second as Function3<BoxScope, Composer, Int, Unit>,
                first as BoxScope,
                composer,
                full
            )
        }
        // Case 24 takes the pointer scope and event at call time. The MonoTasker and
        // GestureIndicatorState stay the same across every event this instance handles, so state
        // kept in them spans successive events.
        24 -> awaitGestureEvent(
            first as MonoTasker,
            second as GestureIndicatorState,
            p1 as AwaitPointerEventScope,
            p2 as PointerEvent
        )
        25 -> {
            val composer = p1 as Composer
            val full = p2 as Int
            renderGestureIndicator(
                first as MyukoColorScheme,
                second as GestureIndicatorState,
                composer,
                full
            )
        }
        26 -> {
            val composer = p1 as Composer
            val full = p2 as Int
            // Cases 26, 27 and the fallback share one shape: a screen state in first and a
            // one-argument event callback in second. That callback's parameter type is not
            // checked.
            renderProfileEditScreen(
                first as ProfileEditState,
                second as Function1<*, Unit>,
                composer,
                full
            )
        }
        27 -> {
            val composer = p1 as Composer
            val full = p2 as Int
            renderCardRedeemScreen(
                first as CardRedeemState,
                second as Function1<*, Unit>,
                composer,
                full
            )
        }
        // Case 28 has the same shape as case 19, with a ScrollScope in place of the
        // LazyLayoutScrollScope. It likewise reuses one FloatRef across every call.
        28 -> scrollStatesBy(
            first as Ref.FloatRef,
            second as ScrollScope,
            p1 as Float,
            p2 as Float
        )
        else -> {
            // Any case number outside 0 to 28, negative numbers included, lands here and calls
            // renderCastScreen using the Composer convention.
            val composer = p1 as Composer
            val full = p2 as Int
            renderCastScreen(
                first as CastState,
                second as Function1<*, Unit>,
                composer,
                full
            )
        }
    }
}
