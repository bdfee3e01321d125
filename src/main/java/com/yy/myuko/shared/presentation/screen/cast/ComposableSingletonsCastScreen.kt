/*
 * Holds composable content and previews for the cast screen. The guide content is kept as a
 * composable lambda value that wraps CastGuideCard in a titled scaffold with theme paddings. Each
 * preview renders CastContent inside AppPreview with a different CastState and an action handler
 * that does nothing.
 */
package com.yy.myuko.shared.presentation.screen.cast

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.widget.AppPreview
import com.yy.myuko.shared.presentation.widget.SingleText
import com.yy.myuko.shared.presentation.widget.TitleScaffold

// Titled scaffold that shows the cast guide card.
internal val castGuideContent: @Composable () -> Unit = {
    TitleScaffold(
        title = {
            SingleText(
                text = "\u6295\u5c4f\u5f15\u5bfc",
                style = MyukoTheme.typography.bodyMedium
            )
        },
        contentPadding = PaddingValues(
            top = MyukoTheme.paddings.medium,
            bottom = MyukoTheme.paddings.large
        )
    ) {
        CastGuideCard()
    }
}

/**
 * Renders CastContent with every CastState field left at its default.
 */
@Composable
fun previewCastContent() {
    AppPreview {
        CastContent(
            state = CastState(),
            onAction = {}
        )
    }
}

@Composable
@Preview
fun previewCastContentAlt() {
    AppPreview {
        // Only isSearching is set explicitly, and every other field keeps its CastState default.
        CastContent(
            state = CastState(
                isSearching = false
            ),
            onAction = {}
        )
    }
}

@Composable
@Preview
fun previewCastWithDevices() {
    AppPreview {
        // Only the device list is supplied here, taken from fakeCastDevices, so the preview shows
        // a populated list.
        CastContent(
            state = CastState(
                devices = fakeCastDevices
            ),
            onAction = {}
        )
    }
}
