package com.yy.myuko.feature.advertising.error

/**
 * A load or play error of an ad. [message] starts as the code's description and is replaced by
 * the SDK's message.
 */
class AdError private constructor(val code: Int, var message: String) {
    override fun toString(): String = "AdError($code, $message)"

    companion object {
        const val NO_FILL = 1
        const val NOT_READY = 2

        private val descriptions = mapOf(
            NO_FILL to "no ad filled",
            NOT_READY to "ad not ready",
        )

        /** The error for an SDK code; null for a code the module does not know. */
        fun fromCode(code: Int): AdError? = descriptions[code]?.let { AdError(code, it) }
    }
}

/** An ad network adapter's error, as the SDK reports it per ad source. */
data class AdapterError(
    val errorCode: Int,
    val externalErrorCode: String?,
    val message: String?,
)
