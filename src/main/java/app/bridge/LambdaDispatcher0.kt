/*
 * Packs up to three captured values and an integer case number into one no-argument function
 * object, so that many different calls can share a single class. When invoke runs, caseIndex picks
 * a branch. That branch casts first, second and third to the types its target expects, calls the
 * target, and returns whatever the target returns. The fields are fixed at construction and never
 * change, so each instance always makes the same call with the same values. The secondary
 * constructors fix or take the case number and store their arguments in a slot order that the
 * matching branch then undoes.
 */
package app.bridge

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListItemProviderKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.LazyLayoutPagerKt
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationKt
import androidx.compose.runtime.internal.AwaiterQueue
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.DropUnlessLifecycleKt
import androidx.room.BaseRoomConnectionManager
import com.yy.myuko.component.koin.KoinBoot
import com.yy.myuko.component.koin.KoinBootContext
import com.yy.myuko.core.platform.Platform
import com.yy.myuko.core.ui.navigation.MyukoNavigator
import com.yy.myuko.feature.videoplayer.ui.PlayerControllerState
import com.yy.myuko.feature.videoplayer.ui.gesture.GestureFamily
import com.yy.myuko.feature.videoplayer.ui.gesture.resolveGestureFamily
import com.yy.myuko.feature.videoplayer.ui.gesture.dispatchGestureAction
import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetScope
import com.yy.myuko.shared.presentation.screen.auth.AuthViewModel
import com.yy.myuko.shared.presentation.screen.auth.handleBackPress
import com.yy.myuko.shared.presentation.screen.auth.submitLogin
import com.yy.myuko.shared.presentation.screen.calendar.FilmUiModel
import com.yy.myuko.shared.presentation.screen.calendar.component.renderFilmCard
import com.yy.myuko.shared.presentation.screen.episode.DanmakuReportUiState
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel
import com.yy.myuko.shared.presentation.screen.episode.scrollStateTitle
import com.yy.myuko.shared.presentation.screen.episode.comment.renderCommentDetails
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackController
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPlaySourcePanelItem
import com.yy.myuko.shared.presentation.screen.episode.model.SpeedUiModel
import com.yy.myuko.shared.presentation.screen.episode.player.bindDanmakuInput
import com.yy.myuko.shared.presentation.screen.episode.player.createLevelController
import com.yy.myuko.shared.presentation.screen.episode.player.shouldShowControls
import com.yy.myuko.shared.presentation.screen.episode.player.panel.AspectRatioUiModel
import com.yy.myuko.shared.presentation.screen.episode.player.panel.renderAspectRatioPanel
import com.yy.myuko.shared.presentation.screen.episode.player.panel.renderLinePanel
import com.yy.myuko.shared.presentation.screen.episode.player.panel.onSpeedSelected
import com.yy.myuko.shared.presentation.screen.episode.widget.dismissDanmakuReport
import com.yy.myuko.shared.presentation.screen.feedback.commit.FeedbackViewModel
import com.yy.myuko.shared.presentation.screen.feedback.commit.invokeSubmitAction
import com.yy.myuko.shared.presentation.screen.main.home.component.header.navigateToSearch
import com.yy.myuko.shared.presentation.screen.main.home.component.notice.onDismissed
import com.yy.myuko.shared.presentation.screen.search.SearchResultUiItem
import com.yy.myuko.shared.presentation.screen.search.SearchUiState
import com.yy.myuko.shared.presentation.screen.search.component.navigateToEpisode
import com.yy.myuko.shared.presentation.screen.search.showSearchResult
import com.yy.myuko.shared.presentation.screen.search.submitSearch
import kotlin.Function
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import org.koin.core.KoinApplication
import org.tallator.mediamp.MediampPlayer

// outlined lambda dispatcher (arity 0)
class LambdaDispatcher0(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Function0<Any?> {
    /**
     * Fixes case 11 and stores listState in first and state in second. Case 11 reads second,
     * first, third, so the target still receives state, listState, itemScope, which is this
     * constructor's own parameter order.
     */
    constructor(state: State<*>, listState: LazyListState, itemScope: LazyItemScopeImpl) : this(11, listState, state, itemScope)

    /**
     * Fixes case 12 with the function in first. Case 12 passes second, third, first, which gives
     * state, otherState, function. Changing the slot order here without changing case 12 makes its
     * casts fail at invoke time.
     */
    constructor(state: State<*>, otherState: State<*>, function: Function0<*>) : this(12, function, state, otherState)

    /**
     * Fixes case 21: controllerState goes to first, state to second and family to third. Case 21
     * then hands them to resolveGestureFamily as family, controllerState, state.
     */
    constructor(family: GestureFamily, controllerState: PlayerControllerState, state: State<*>) : this(21, controllerState, state, family)

    /**
     * Leaves the case number to the caller and stores the state in second and the function in
     * third. Cases 19, 22 and 28 read third as a function and second as a State, which matches
     * this layout. For example, case 19 calls handleBackPress(first, function, state).
     */
    constructor(first: Any?, function: Function<*>, state: State<*>, caseIndex: Int) : this(caseIndex, first, state, function)

    /**
     * Each call re-reads the same three fields, so invoking one instance many times repeats the
     * same call. Casts are checked only here, not at construction, so a value of the wrong type
     * surfaces as a ClassCastException on the first invoke. Type arguments such as State<Boolean>
     * are erased at run time, so only the outer type is checked.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // Whatever shouldShowControls returns is passed straight back to the caller of invoke. The
        // two State values must come in this order, second before third.
        0 -> shouldShowControls(
            first as PlayerControllerState,
            second as State<Boolean>,
            third as State<Boolean>
        )
        1 -> createLevelController(first as Platform, second as Context, third as MediampPlayer)
        2 -> bindDanmakuInput(first as DanmakuInputPlaybackController, second as MediampPlayer, third as EpisodeViewModel)
        // Cases 3 to 5 share one shape: a one-argument callback in first, the value it applies to
        // in second, and a no-argument function in third. Storing the model and the callback the
        // other way round fails the first cast.
        3 -> renderAspectRatioPanel(first as (AspectRatioUiModel) -> Unit, second as AspectRatioUiModel, third as () -> Unit)
        4 -> renderLinePanel(first as (VerticalPlaySourcePanelItem) -> Unit, second as VerticalPlaySourcePanelItem, third as () -> Unit)
        5 -> onSpeedSelected(first as (SpeedUiModel) -> Unit, second as SpeedUiModel, third as () -> Unit)
        6 -> dismissDanmakuReport(first as DanmakuReportUiState, second as VideoSideSheetScope, third as Function1<*, Unit>)
        7 -> invokeSubmitAction(first as SoftwareKeyboardController, second as FeedbackViewModel, third as TextFieldState)
        // Case 8 calls through the KoinBoot object rather than a top-level function, but it uses
        // the same three-slot layout.
        8 -> KoinBoot.configureKoin(first as (KoinApplication) -> Unit, second as KoinApplication, third as KoinBootContext)
        9 -> navigateToSearch(first as MyukoNavigator, second as String, third as Function1<*, Unit>)
        10 -> onDismissed(first as Function1<*, Unit>, second as () -> Unit, third as MutableState<Boolean>)
        // Cases 11, 12 and 21 are built by the fixed-case constructors above, which is why these
        // branches read the slots out of order.
        11 -> LazyListItemProviderKt.b(
            second as State<*>,
            first as LazyListState,
            third as LazyItemScopeImpl
        )
        12 -> LazyLayoutPagerKt.e(second as State<*>, third as State<*>, first as Function0<*>)
        13 -> BringIntoViewResponderNode.a(
            first as BringIntoViewResponderNode,
            second as LayoutCoordinates,
            third as Function0<*>
        )
        14 -> OperationKt.a(first as GapAnchor, second as SlotWriter, third as OperationErrorContext)
        15 -> AwaiterQueue.a(first as AwaiterQueue.Awaiter, second as AwaiterQueue, third as Ref.IntRef)
        16 -> DropUnlessLifecycleKt.a(
            first as LifecycleOwner,
            second as Lifecycle.State,
            third as () -> Unit
        )
        17 -> BaseRoomConnectionManager.DriverWrapper.a(
            first as BaseRoomConnectionManager,
            second as BaseRoomConnectionManager.DriverWrapper,
            third as String
        )
        // Case 18 expects two separate TextFieldState values in second and third. Swapping them at
        // construction swaps the order in which the target receives them, and no cast catches it.
        18 -> submitLogin(first as Function1<Unit, Unit>, second as TextFieldState, third as TextFieldState)
        // Case 19 reads third before second, matching the general constructor, which takes the
        // function before the state.
        19 -> handleBackPress(first as AuthViewModel, third as Function0<*>, second as State<*>)
        20 -> ConnectPlan.a(first as CertificatePinner, second as Handshake, third as Address)
        21 -> resolveGestureFamily(
            third as GestureFamily,
            first as PlayerControllerState,
            second as State<Boolean>
        )
        // Case 22 needs third to be a no-argument function. A Function of another arity stored
        // through the general constructor fails this cast.
        22 -> dispatchGestureAction(first as GestureFamily, third as () -> Unit, second as State<*>)
        23 -> renderFilmCard(first as FilmUiModel, second as Function1<Long, Unit>, third as Function1<Long, Unit>)
        24 -> submitSearch(first as Function1<*, Unit>, second as SearchUiState, third as FocusManager)
        25 -> showSearchResult(first as String, second as Function1<String, Unit>, third as SearchUiState.Result)
        26 -> navigateToEpisode(first as MyukoNavigator, second as SearchResultUiItem, third as String)
        27 -> CertificatePinner.a(first as CertificatePinner, second as List<*>, third as String)
        // Case 28 expects a two-argument function in third and a State in second. Any case number
        // outside 0 to 28, negative numbers included, falls through to the branch below, which
        // calls renderCommentDetails.
        28 -> scrollStateTitle(first as String, third as Function2<*, *, *>, second as State<*>)
        else -> renderCommentDetails(first as FocusManager, second as SoftwareKeyboardController, third as () -> Unit)
    }
}
