/*
 * Stores an exception's class name, message and full stack trace as text, so exporters can report
 * failures without holding the Throwable. fromThrowable uses "Unknown" when the class has no
 * simple name.
 */
package com.yy.myuko.feature.telemetry.model

/**
 * 异常信息
 */
data class ExceptionInfo(
    val type: String,
    val message: String?,
    val stackTrace: String?
) {
    companion object {
        fun fromThrowable(throwable: Throwable): ExceptionInfo {
            return ExceptionInfo(
                type = throwable::class.simpleName ?: "Unknown",
                message = throwable.message,
                stackTrace = throwable.stackTraceToString()
            )
        }
    }
}
