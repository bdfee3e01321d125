/*
 * Stands in for compose-webview-multiplatform (io.github.kevinnzou:compose-webview-multiplatform),
 * which no registry here serves: the members the app calls, over Android's own android.webkit.WebView.
 * WebViewState holds the content to show (HTML data with an optional base URL); WebView shows it
 * in an AndroidView. No navigator, JS bridge or request interception.
 */
package com.multiplatform.webview.web

import android.webkit.WebView as AndroidWebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** What a [WebView] loads. */
sealed class WebContent {
    data class Data(
        val data: String,
        val baseUrl: String? = null,
        val encoding: String = "utf-8",
        val mimeType: String? = null,
        val historyUrl: String? = null,
    ) : WebContent()
}

/** The state of a [WebView]: its [content]. */
@Stable
class WebViewState(webContent: WebContent) {
    var content: WebContent by mutableStateOf(webContent)
}

/** A state that loads [data] (HTML) as the page. */
@Composable
fun rememberWebViewStateWithHTMLData(
    data: String,
    baseUrl: String? = null,
    encoding: String = "utf-8",
    mimeType: String? = null,
    historyUrl: String? = null,
): WebViewState = remember { WebViewState(WebContent.Data(data, baseUrl, encoding, mimeType, historyUrl)) }.apply {
    content = WebContent.Data(data, baseUrl, encoding, mimeType, historyUrl)
}

/** Shows [state]'s content in a platform WebView. */
@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        factory = { context -> AndroidWebView(context) },
        modifier = modifier,
        update = { view ->
            when (val content = state.content) {
                is WebContent.Data -> if (view.tag != content) {
                    view.tag = content
                    view.loadDataWithBaseURL(content.baseUrl, content.data, content.mimeType ?: "text/html", content.encoding, content.historyUrl)
                }
            }
        },
    )
}
