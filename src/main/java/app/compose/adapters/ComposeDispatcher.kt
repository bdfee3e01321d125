/*
 * Packs four captured values and a kind code into one object that acts as a one-argument function,
 * so one class can stand in for many different callbacks. The secondary constructors fix the kind
 * and place their arguments into the four slots, sometimes in a different order from their
 * parameters. invoke reads kind, casts each slot back to the type the chosen target expects, and
 * calls that target with the slots and its own argument. The slots and kind never change after
 * construction, and invoke returns whatever the target returns.
 */
package app.compose.adapters

import android.os.Bundle
import androidx.collection.MutableIntIntMap
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchScheduler
import androidx.compose.foundation.lazy.layout.e
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.foundation.text.input.internal.selection.b
import androidx.compose.foundation.text.input.internal.selection.g
import androidx.compose.foundation.text.p
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.a
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl
import com.yy.myuko.core.ui.foundation.theme.MyukoColorScheme
import com.yy.myuko.feature.advertising.types.reward.RewardAdEvent
import com.yy.myuko.feature.videoplayer.ui.gesture.applySeekProgress
import com.yy.myuko.feature.videoplayer.ui.gesture.SwipeSeekerState
import com.yy.myuko.feature.videoplayer.ui.progress.PlayerProgressSliderState
import com.yy.myuko.shared.presentation.ad.AdEventTracker
import com.yy.myuko.shared.presentation.ad.handleSdkEvent
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.DraggablePanelState
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.PanelCardItemsScope
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.hidePanelOnComplete
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.verticalPlaySourcePanelContent
import com.yy.myuko.shared.presentation.screen.search.SearchAction
import com.yy.myuko.shared.presentation.screen.search.SearchViewModel
import com.yy.myuko.shared.presentation.screen.search.handleSearchAction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// `kind` picks which captured call this one-argument function forwards to.
class ComposeDispatcher(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Sets kind 4 with firstAction in first and secondAction in second. The kind 4 branch reads
     * second before first, so g still receives secondAction then firstAction, the same order as
     * these parameters.
     */
    constructor(
        secondAction: () -> Any?,
        firstAction: () -> Any?,
        selectionState: TextFieldSelectionState,
        toolbarState: TextToolbarState,
    ) : this(firstAction, secondAction, selectionState, toolbarState, 4)

    /**
     * Sets kind 9 and moves viewModel to the first slot. The kind 9 branch reads second, third,
     * first, fourth, so handleSearchAction gets action, callback, viewModel, state in this
     * parameter order.
     */
    constructor(
        action: () -> Any?,
        callback: (Any?) -> Any?,
        viewModel: SearchViewModel,
        state: State<*>,
    ) : this(viewModel, action, callback, state, 9)

    /**
     * Sets kind 5 with first = firstAction, second = secondAction, third = firstCallback, fourth =
     * secondCallback. The kind 5 call does not follow this parameter order: it passes
     * firstCallback, secondAction, firstAction, secondCallback, then the invoke argument.
     */
    constructor(
        secondAction: () -> Any?,
        firstCallback: (Any?) -> Any?,
        secondCallback: (Any?) -> Any?,
        firstAction: () -> Any?,
    ) : this(firstAction, secondAction, firstCallback, secondCallback, 5)

    /**
     * Sets kind 10, storing action in second and state in fourth. The kind 10 branch reads first,
     * fourth, third, second, so hidePanelOnComplete receives scope, state, panelState, action in
     * this parameter order.
     */
    constructor(
        scope: CoroutineScope,
        state: MutableState<*>,
        panelState: DraggablePanelState,
        action: () -> Any?,
    ) : this(scope, action, panelState, state, 10)

    /**
     * Sets kind 11, storing callback in third and text in fourth. Kind 11 has no branch of its own
     * and reaches the else branch, which reads fourth before third, so the parameter order is
     * kept.
     */
    constructor(
        items: List<*>,
        colorScheme: MyukoColorScheme,
        text: String,
        callback: (Any?) -> Any?,
    ) : this(items, colorScheme, callback, text, 11)

    /**
     * p1 must match the type its branch casts it to. A value of another type, or null, makes the
     * cast throw before the target is called. Kind 5 passes p1 uncast, so any value, null
     * included, is accepted there.
     */
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 to 10 have their own branches, and every other value, 11 included, falls to the
        // else branch. Kinds 0 to 3 and 6 to 8 have no secondary constructor and come only from
        // the primary one. Their branches pass the slots in order, first to fourth.
        return when (kind) {
            0 ->
                handleSdkEvent(
                    first as AdEventTracker,
                    second as () -> Any?,
                    third as (Any?) -> Any?,
                    fourth as MutableState<*>,
                    p1 as RewardAdEvent,
                )
            1 ->
                e(
                    first as LazyLayoutPrefetchState,
                    second as LazyLayoutItemContentFactory,
                    third as SubcomposeLayoutState,
                    fourth as PrefetchScheduler,
                    p1 as DisposableEffectScope,
                )
            2 ->
                p(
                    first as LegacyTextFieldState,
                    second as TextInputService,
                    third as TextFieldValue,
                    fourth as ImeOptions,
                    p1 as DisposableEffectScope,
                )
            3 ->
                b(
                    first as State<*>,
                    second as ContextMenuState,
                    third as (Any?, Any?) -> Any?,
                    fourth as TextFieldSelectionState,
                    p1 as ContextMenuScope,
                )
            4 ->
                g(
                    second as () -> Any?,
                    first as () -> Any?,
                    third as TextFieldSelectionState,
                    fourth as TextToolbarState,
                    p1 as TextContextMenuSession,
                )
            5 ->
                AnchoredDraggableState.b(
                    third as (Any?) -> Any?,
                    second as () -> Any?,
                    first as () -> Any?,
                    fourth as (Any?) -> Any?,
                    p1,
                )
            6 ->
                a(
                    first as Ref.ObjectRef<*>,
                    second as (Any?, Any?, Any?) -> Any?,
                    third as AnnotatedString,
                    fourth as MutableIntIntMap,
                    p1 as List<*>,
                )
            // first is a Ref.BooleanRef shared with the creator, so a value the target sets stays
            // visible to other holders of that cell after invoke returns. The Ref.ObjectRef in
            // kind 6 behaves the same way.
            7 ->
                NavControllerImpl.b(
                    first as Ref.BooleanRef,
                    second as NavControllerImpl,
                    third as NavDestination,
                    fourth as Bundle,
                    p1 as NavBackStackEntry,
                )
            // p1 arrives boxed as Any? and is unboxed to a Float here. The two MutableLongState
            // slots go in order, third before fourth.
            8 ->
                applySeekProgress(
                    first as PlayerProgressSliderState,
                    second as SwipeSeekerState,
                    third as MutableLongState,
                    fourth as MutableLongState,
                    p1 as Float,
                )
            9 ->
                handleSearchAction(
                    second as () -> Any?,
                    third as (Any?) -> Any?,
                    first as SearchViewModel,
                    fourth as State<*>,
                    p1 as SearchAction,
                )
            // p1 itself must be a function of no arguments, passed last after the four slots.
            10 ->
                hidePanelOnComplete(
                    first as CoroutineScope,
                    fourth as MutableState<*>,
                    third as DraggablePanelState,
                    second as () -> Any?,
                    p1 as () -> Any?,
                )
            else ->
                verticalPlaySourcePanelContent(
                    first as List<*>,
                    second as MyukoColorScheme,
                    fourth as String,
                    third as (Any?) -> Any?,
                    p1 as PanelCardItemsScope,
                )
        }
    }
}
