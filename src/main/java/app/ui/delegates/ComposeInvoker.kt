/*
 * Holds three captured values and a kind code as one object that acts as a two-argument function,
 * so one class can serve as many different content and event callbacks. invoke reads kind and
 * casts first, second and third back to the types the chosen target expects. It then calls that
 * target with the three slots in order, followed by its own two arguments. There are no secondary
 * constructors, so the creator passes kind first and must put the right value in each slot.
 * Nothing changes after construction, and invoke returns whatever the target returns.
 */
package app.ui.delegates

import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.a
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.d
import androidx.compose.foundation.lazy.staggeredgrid.e
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import com.yy.myuko.business.skins.ui.invokeSkinsContent
import com.yy.myuko.core.system.util.MonoTasker
import com.yy.myuko.core.ui.foundation.theme.DarkMode
import com.yy.myuko.core.ui.navigation.MyukoNavigator
import com.yy.myuko.core.ui.navigation.NavRouter
import com.yy.myuko.feature.luaparser.LuaCallableValue
import com.yy.myuko.feature.luaparser.LuaLocation
import com.yy.myuko.feature.luaparser.LuaRuntime
import com.yy.myuko.feature.luaparser.LuaValue
import com.yy.myuko.feature.videoplayer.ui.PlayerControllerState
import com.yy.myuko.feature.videoplayer.ui.gesture.handleGestureEvent
import com.yy.myuko.shared.domain.feedback.model.FeedbackType
import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveOverlay
import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveOverlayRequest
import com.yy.myuko.shared.presentation.navigation.navHostContent
import com.yy.myuko.shared.presentation.screen.bindingemail.BindEmailOverlay
import com.yy.myuko.shared.presentation.screen.bindingemail.BindEmailPromptRequest
import com.yy.myuko.shared.presentation.screen.download.CachingEpisodeDetailState
import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeDetailState
import com.yy.myuko.shared.presentation.screen.download.cachingEpisodeDetailContent
import com.yy.myuko.shared.presentation.screen.download.downloadedEpisodeDetailContent
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentState
import com.yy.myuko.shared.presentation.screen.episode.component.danmakuBlockedWordsContent
import com.yy.myuko.shared.presentation.screen.episode.layout.wideNormalLayoutContent
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.verticalCommentPanelContent
import com.yy.myuko.shared.presentation.screen.feedback.commit.invokeTypeCheckboxSlot
import com.yy.myuko.shared.presentation.screen.main.home.component.notice.dialogContent
import java.util.List
import kotlin.jvm.internal.Ref

// `kind` picks which captured call this two-argument function forwards to.
class ComposeInvoker(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : (Any?, Any?) -> Any? {
    /**
     * Most kinds expect p1 to be a Composer and p2 an Int. Kinds 3, 7, 8, 9 and 11 take other
     * pairs. An argument of the wrong type, or null, makes its cast throw before the target runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kinds 0 to 15 have their own branches. 16 and every other value fall to the else branch,
        // which casts the slots for verticalCommentPanelContent.
        return when (kind) {
            // The cast checks only that first takes four arguments, not its parameter types.
            0 ->
                invokeSkinsContent(
                    first as (Any?, Any?, Any?, Any?) -> Any?,
                    second as Color,
                    third as DarkMode,
                    p1 as Composer,
                    p2 as Int,
                )
            // List here is java.util.List through the import, which any Kotlin list also is at
            // runtime. Kind 5 casts its third slot the same way.
            1 ->
                invokeTypeCheckboxSlot(
                    first as List<*>,
                    second as FeedbackType,
                    third as (Any?) -> Any?,
                    p1 as Composer,
                    p2 as Int,
                )
            2 ->
                AdFreeIncentiveOverlay.overlayContent(
                    first as AdFreeIncentiveOverlayRequest,
                    second as (Any?) -> Any?,
                    third as MutableState<*>,
                    p1 as Composer,
                    p2 as Int,
                )
            // Both invoke arguments must be LuaValue instances. They follow the captured callable,
            // location and String.
            3 ->
                LuaRuntime.callWithArgs(
                    first as LuaCallableValue,
                    second as LuaLocation,
                    third as String,
                    p1 as LuaValue,
                    p2 as LuaValue,
                )
            4 ->
                navHostContent(
                    first as MyukoNavigator,
                    second as NavRouter,
                    third as State<*>,
                    p1 as Composer,
                    p2 as Int,
                )
            5 ->
                dialogContent(
                    first as () -> Any?,
                    second as MutableState<*>,
                    third as List<*>,
                    p1 as Composer,
                    p2 as Int,
                )
            6 ->
                a(
                    first as Modifier,
                    second as ContextMenuColors,
                    third as (Any?) -> Any?,
                    p1 as Composer,
                    p2 as Int,
                )
            // Kinds 7 and 8 differ only in the arrangement slot: kind 7 needs an
            // Arrangement.Horizontal and kind 8 an Arrangement.Vertical. Both take a Density and
            // Constraints as their invoke arguments.
            7 ->
                d(
                    first as PaddingValues,
                    second as StaggeredGridCells,
                    third as Arrangement.Horizontal,
                    p1 as Density,
                    p2 as Constraints,
                )
            8 ->
                e(
                    first as PaddingValues,
                    second as StaggeredGridCells,
                    third as Arrangement.Vertical,
                    p1 as Density,
                    p2 as Constraints,
                )
            // first and third are Ref.LongRef cells, so values the target writes into them stay
            // visible to anyone sharing those cells after invoke returns.
            9 ->
                TextFieldSelectionState.e(
                    first as Ref.LongRef,
                    second as TextFieldSelectionState,
                    third as Ref.LongRef,
                    p1 as PointerInputChange,
                    p2 as Offset,
                )
            10 ->
                BindEmailOverlay.invokeOverlayContent(
                    first as BindEmailOverlay,
                    second as () -> Any?,
                    third as BindEmailPromptRequest,
                    p1 as Composer,
                    p2 as Int,
                )
            // The caller must pass an AwaitPointerEventScope and a PointerEvent it holds. The
            // MonoTasker slot goes third.
            11 ->
                handleGestureEvent(
                    first as PlayerControllerState,
                    second as FocusRequester,
                    third as MonoTasker,
                    p1 as AwaitPointerEventScope,
                    p2 as PointerEvent,
                )
            // Kinds 12 and 13 capture the same kinds of values in different slots. Kind 12 puts
            // the action first and the state second, and kind 13 the reverse.
            12 ->
                cachingEpisodeDetailContent(
                    first as () -> Any?,
                    second as CachingEpisodeDetailState,
                    third as (Any?) -> Any?,
                    p1 as Composer,
                    p2 as Int,
                )
            13 ->
                downloadedEpisodeDetailContent(
                    first as DownloadedEpisodeDetailState,
                    second as () -> Any?,
                    third as (Any?) -> Any?,
                    p1 as Composer,
                    p2 as Int,
                )
            14 ->
                danmakuBlockedWordsContent(
                    first as String,
                    second as (Any?) -> Any?,
                    third as FocusRequester,
                    p1 as Composer,
                    p2 as Int,
                )
            // first must be the RowScopeInstance object itself, not just any RowScope.
            15 ->
                wideNormalLayoutContent(
                    first as RowScopeInstance,
                    second as EpisodeState,
                    third as (Any?) -> Any?,
                    p1 as Composer,
                    p2 as Int,
                )
            else ->
                verticalCommentPanelContent(
                    first as CommentState,
                    second as () -> Any?,
                    third as Modifier,
                    p1 as Composer,
                    p2 as Int,
                )
        }
    }
}
