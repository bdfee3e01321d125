/*
 * Retry rules for Ktor's HttpRequestRetry plugin. A request is retried on exception only if its
 * body can be sent again. Timeouts, recognized after unwrapping cancellation, follow the
 * retryOnTimeout flag. Other cancellations are never retried, and any remaining exception is.
 */
package com.yy.myuko.component.ktor

import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.utils.unwrapCancellationException
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.InternalAPI
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

// Only ByteArrayContent and NoContent (also when wrapped) can be replayed for retries.
fun OutgoingContent.isReplayable(): Boolean =
	when (this) {
		is OutgoingContent.ByteArrayContent -> true
		is OutgoingContent.NoContent -> true
		is OutgoingContent.ContentWrapper -> delegate().isReplayable()
		else -> false
	}

@OptIn(InternalAPI::class)
private fun isTimeoutException(e: Throwable): Boolean {
	// Unwrapping first lets a timeout carried inside a cancellation still count as a timeout.
	val unwrapped = e.unwrapCancellationException()
	return unwrapped is HttpRequestTimeoutException || unwrapped is ConnectTimeoutException ||
		unwrapped is SocketTimeoutException
}

fun HttpRequestRetryConfig.retryOnExceptionReplayable(retryOnTimeout: Boolean) {
	retryOnExceptionIf { builder, cause ->
		val body = builder.body
		// A body that is not OutgoingContent does not block the retry.
		if (body is OutgoingContent && !body.isReplayable()) return@retryOnExceptionIf false

		if (isTimeoutException(cause)) return@retryOnExceptionIf retryOnTimeout
		// This runs after the timeout check, so a wrapped timeout obeys retryOnTimeout instead of
		// being refused as a cancellation.
		cause !is CancellationException
	}
}
