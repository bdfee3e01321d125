/*
 * Adds default attributes to each opening iframe tag in a string and never alters attributes
 * already present. Missing ones are inserted in the map's insertion order just before the tag's
 * first '>'. A tag that already has all six is returned unchanged.
 */
package com.yy.myuko.shared.domain.notice.html

import kotlin.text.Regex
import kotlin.text.RegexOption

private val REQUIRED_ATTRIBUTES: Map<String, String> = linkedMapOf(
    "sandbox" to "sandbox=\"allow-scripts allow-same-origin allow-popups\"",
    "allow" to "allow=\"accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture\"",
    "allowfullscreen" to "allowfullscreen",
    "referrerpolicy" to "referrerpolicy=\"no-referrer\"",
    "loading" to "loading=\"lazy\"",
    "title" to "title=\"嵌入内容\"",
)

private val IFRAME_PATTERN: Regex = Regex("<iframe(\\s[^>]*)?>", RegexOption.IGNORE_CASE)

fun addIframeSafetyAttributes(html: String): String =
    html.replace(IFRAME_PATTERN) { match ->
        val iframeTag = match.value
        val iframeTagLower = iframeTag.lowercase()

        val missingAttributes = REQUIRED_ATTRIBUTES
            .filterKeys { key ->
                !Regex("\\s${Regex.escape(key.lowercase())}(?=[\\s=/>])").containsMatchIn(iframeTagLower)
            }

        if (missingAttributes.isEmpty()) {
            iframeTag
        } else {
            val insert = missingAttributes.values.joinToString(" ")
            val closeIndex = iframeTag.indexOf('>')
            val prefix = iframeTag.substring(0, closeIndex)
            val suffix = iframeTag.substring(closeIndex)
            "$prefix $insert$suffix"
        }
    }
