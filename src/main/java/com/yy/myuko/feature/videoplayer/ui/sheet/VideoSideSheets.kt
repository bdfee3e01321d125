package com.yy.myuko.feature.videoplayer.ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** What side-sheet content can do: [goBack] leaves its page. */
interface VideoSideSheetScope {
    fun goBack()
}

/** The side-sheet pages opened over the player, newest last; the newest shows. */
@Stable
class VideoSideSheetsController<T : Any> {
    private val pages = mutableStateListOf<T>()

    val currentPage: T? get() = pages.lastOrNull()

    /** Opens [page] on top; a page already open moves to the top rather than opening twice. */
    fun navigateTo(page: T) {
        pages.remove(page)
        pages.add(page)
    }

    fun goBack() {
        pages.removeLastOrNull()
    }

    fun closeSideSheet() {
        pages.clear()
    }
}

@Composable
fun <T : Any> rememberVideoSideSheetsController(): VideoSideSheetsController<T> = remember { VideoSideSheetsController() }

/** True while any side-sheet page is open. */
@Composable
fun VideoSideSheetsController<*>.hasPageAsState(): State<Boolean> = remember(this) { derivedStateOf { currentPage != null } }

/**
 * A dark panel over the right part of the player holding [content]; a tap outside it calls
 * [onDismissRequest].
 */
@Composable
fun SideSheetLayout(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(
        modifier.fillMaxSize().clickable(remember { MutableInteractionSource() }, indication = null, onClick = onDismissRequest),
    ) {
        Box(
            Modifier.align(Alignment.CenterEnd)
                .fillMaxHeight()
                .fillMaxWidth(0.45f)
                .background(Color.Black.copy(alpha = 0.85f))
                .clickable(remember { MutableInteractionSource() }, indication = null) {},
        ) {
            content()
        }
    }
}

/** [content] in a [SideSheetLayout]; its goBack (and a tap outside) calls [onDismissRequest]. */
@Composable
fun SideSheets(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = {},
    content: @Composable VideoSideSheetScope.() -> Unit,
) {
    val dismiss = androidx.compose.runtime.rememberUpdatedState(onDismissRequest)
    val scope = remember { object : VideoSideSheetScope { override fun goBack() = dismiss.value() } }
    SideSheetLayout(onDismissRequest, modifier) { scope.content() }
}
