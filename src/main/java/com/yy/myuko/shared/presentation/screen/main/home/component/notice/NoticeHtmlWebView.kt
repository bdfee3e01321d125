/*
 * Shows a notice's HTML body in an embedded web view after running it through a Ksoup-based
 * filter. The filtered string is remembered per content value, so the filter reruns only when the
 * content changes. The web view fills the width and grows between 120dp and 240dp.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.notice

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.rememberWebViewStateWithHTMLData
import com.yy.myuko.shared.domain.notice.html.KsoupNoticeHtmlFilter

/** An HTML notice body: [content] cleaned by [KsoupNoticeHtmlFilter], then shown in a web view. */
@Composable
internal fun NoticeHtmlWebView(
    content: String?,
    modifier: Modifier = Modifier,
) {
    // A null content is filtered as an empty string; a new filter instance is made only when
    // content changes.
    val html = remember(content) { KsoupNoticeHtmlFilter().filter(content.orEmpty()) }
    // The web view state is built from the filtered HTML, not the raw content.
    val state = rememberWebViewStateWithHTMLData(html)
    WebView(state = state, modifier = modifier.fillMaxWidth().heightIn(min = 120.dp, max = 240.dp))
}
