/*
 * Passes every client call failure on to `next` without changing it.
 */
package com.yy.myuko.component.ktor

import io.ktor.client.request.HttpRequest

suspend fun CallExceptionHandler(e: Throwable, request: HttpRequest, next: suspend (Throwable) -> Unit) {
    next(e)
}
