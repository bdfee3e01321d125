/*
 * Feeds notice HTML through the Ksoup-based filter and inspects the resulting string, with one
 * direct call to the iframe src interceptor. Each assertion passes the output as its message, so a
 * failure prints the filtered HTML.
 */
package com.yy.myuko.shared.domain.notice.html

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home notice dialog: the notice HTML the server sends is cleaned before it is shown. */
@RunWith(RobolectricTestRunner::class)
class KsoupNoticeHtmlFilterTest {
    private val filter = KsoupNoticeHtmlFilter()

    @Test
    fun dropsScriptsUntrustedIframesAndUnsafeStyles() {
        val out = filter.filter(
            """<p style="color: red; position: fixed; width: url(x)">hi</p><script>alert(1)</script>""" +
                """<iframe src="https://evil.example/x"></iframe>""",
        )
        // Only the color declaration of the style survives; position and the url() value are
        // stripped.
        assertTrue(out, out.contains("""style="color: red""""))
        assertFalse(out, out.contains("position") || out.contains("url(") || out.contains("script"))
        assertFalse(out, out.contains("evil.example"))
    }

    @Test
    fun keepsTrustedIframeAndAddsSafetyAttributes() {
        // An iframe whose src is on this player host is kept, and the filter adds referrerpolicy
        // and sandbox attributes to it.
        val out = filter.filter("""<iframe src="https://player.bilibili.com/player.html?bvid=1"></iframe>""")
        assertTrue(out, out.contains("player.bilibili.com"))
        assertTrue(out, out.contains("""referrerpolicy="no-referrer""""))
        assertTrue(out, out.contains("sandbox="))
    }

    @Test
    fun rejectsUserinfoHostTrick() {
        // The real host here is evil.example, after the userinfo part before @, so an empty result
        // means the src is dropped.
        assertTrue(TrustedNoticeIframeSrcInterceptor.intercept("https://youtube.com@evil.example/").isEmpty())
    }
}
