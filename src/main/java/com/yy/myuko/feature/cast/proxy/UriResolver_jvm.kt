/*
 * Resolves a URI reference against a base URL with java.net.URI, but builds the result by hand
 * when the reference has no scheme, authority or path.
 */
package com.yy.myuko.feature.cast.proxy

import java.net.URI

private fun resolveEmptyPathReference(base: URI, referenceUri: URI): String {
    val baseText = base.toASCIIString()
    val baseWithoutQuery = baseText.substringBefore('#').substringBefore('?')
    return buildString {
        append(baseWithoutQuery)
        when {
            referenceUri.rawQuery != null -> {
                append('?')
                append(referenceUri.rawQuery)
            }
            base.rawQuery != null -> {
                append('?')
                append(base.rawQuery)
            }
        }
        referenceUri.rawFragment?.let {
            append('#')
            append(it)
        }
    }
}

fun resolveUriReference(baseUrl: String, reference: String): String {
    val base = URI(baseUrl)
    val referenceUri = URI(reference)
    if (
        referenceUri.scheme == null &&
        referenceUri.rawAuthority == null &&
        referenceUri.rawPath.isEmpty()
    ) {
        return resolveEmptyPathReference(base, referenceUri)
    }
    // Other references go through resolve and normalize, which removes dot segments.
    return base.resolve(referenceUri).normalize().toASCIIString()
}
