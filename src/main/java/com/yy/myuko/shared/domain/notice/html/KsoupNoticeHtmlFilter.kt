/*
 * Reduces notice HTML to a restricted subset through four passes that filter runs in order. The
 * first is a Ksoup clean against an extended relaxed safelist. Next, iframes are dropped when the
 * interceptor rejects their src. Then style attributes are rewritten to allowed CSS declarations,
 * and finally default iframe attributes are inserted. Only the first two passes use Ksoup; the
 * last two edit the serialized string with regular expressions.
 */
package com.yy.myuko.shared.domain.notice.html

import com.fleeksoft.ksoup.Ksoup
import com.fleeksoft.ksoup.safety.Safelist

class KsoupNoticeHtmlFilter {
    private companion object {
        /**
         * Group 1 holds the opening quote and group 2 the value. The backreference ends the match
         * at the same kind of quote.
         */
        private val STYLE_ATTRIBUTE_PATTERN: Regex = Regex("\\bstyle\\s*=\\s*([\"'])(.*?)\\1", RegexOption.IGNORE_CASE)
        private val SAFE_STYLE_PROPERTIES: Set<String> = setOf(
            "color",
            "background-color",
            "font-size",
            "font-weight",
            "font-style",
            "text-align",
            "text-decoration",
            "line-height",
            "margin",
            "margin-left",
            "margin-right",
            "margin-top",
            "margin-bottom",
            "padding",
            "padding-left",
            "padding-right",
            "padding-top",
            "padding-bottom",
            "border",
            "border-left",
            "border-right",
            "border-top",
            "border-bottom",
            "border-color",
            "border-width",
            "border-style",
            "width",
            "height",
            "max-width",
            "min-width",
        )
    }

    /**
     * The safelist is built fresh on each filter call. Starting from relaxed, it adds media and
     * table tags and allows style and title on every tag. It limits link, image and iframe URLs to
     * the listed schemes, so an iframe src must be https.
     */
    private fun noticeSafelist(): Safelist =
        Safelist.relaxed()
            .addTags(
                "iframe",
                "video",
                "source",
                "mark",
                "sub",
                "sup",
                "small",
                "del",
                "ins",
                "colgroup",
                "col",
            )
            .addAttributes(":all", "style", "title")
            .addAttributes("a", "href", "target", "rel")
            .addAttributes("img", "src", "alt", "width", "height", "loading")
            .addAttributes("table", "border", "cellpadding", "cellspacing", "summary")
            .addAttributes("th", "colspan", "rowspan", "scope", "align", "valign")
            .addAttributes("td", "colspan", "rowspan", "scope", "align", "valign")
            .addAttributes(
                "iframe",
                "src",
                "title",
                "width",
                "height",
                "allow",
                "allowfullscreen",
                "sandbox",
                "referrerpolicy",
                "loading",
            )
            .addProtocols("a", "href", "http", "https", "mailto", "tel")
            .addProtocols("img", "src", "http", "https")
            .addProtocols("iframe", "src", "https")
            .preserveRelativeLinks(false)

    private fun removeUntrustedIframes(html: String): String {
        val document = Ksoup.parseBodyFragment(html)
        document.select("iframe").forEach { iframe ->
            val allowedSrc = TrustedNoticeIframeSrcInterceptor.intercept(iframe.attr("src"))
            // The interceptor signals rejection with an empty string, and the accepted value is
            // not written back.
            if (allowedSrc.isEmpty()) iframe.remove()
        }
        return document.body().html()
    }

    private fun sanitizeStyleAttributes(html: String): String =
        html.replace(STYLE_ATTRIBUTE_PATTERN) { match ->
            val quote = match.groupValues[1]
            // For example, "color: red; position: fixed" splits into two declarations. Position is
            // not listed, so the result is style="color: red".
            val safeDeclarations = match.groupValues[2]
                .split(';')
                .mapNotNull { declaration ->
                    sanitizeStyleDeclaration(declaration)
                }

            // When nothing survives, the whole style=... text becomes an empty string.
            if (safeDeclarations.isEmpty()) {
                ""
            } else {
                "style=$quote${safeDeclarations.joinToString("; ")}$quote"
            }
        }

    /**
     * Splits only at the first colon, so a value may contain colons. Returns null for an empty
     * side, an unlisted property, or a value containing a blocked substring in any letter case.
     */
    private fun sanitizeStyleDeclaration(declaration: String): String? {
        val property = declaration.substringBefore(':').trim().lowercase()
        val value = declaration.substringAfter(':').trim()
        if (property.isEmpty() || value.isEmpty()) return null
        if (property !in SAFE_STYLE_PROPERTIES) return null

        val normalizedValue = value.lowercase()
        if (
            "javascript:" in normalizedValue ||
            "expression(" in normalizedValue ||
            "url(" in normalizedValue
        ) {
            return null
        }

        return "$property: $value"
    }

    /**
     * The iframe attributes are added last, so the inserted text never passes through Ksoup.
     */
    fun filter(html: String): String =
        html
            .let { Ksoup.clean(it, noticeSafelist()) }
            .let(::removeUntrustedIframes)
            .let(::sanitizeStyleAttributes)
            .let(::addIframeSafetyAttributes)
}
