/*
 * Typed ad task code with a few known constants and a lenient parser.
 */
package com.yy.myuko.shared.domain.welfare.model

@JvmInline
value class AdTaskCode(
    val code: String,
) {
    companion object {
        val WatchAdGetCoin: AdTaskCode = AdTaskCode("watch_ad_coin")
        val WatchAdGetVip: AdTaskCode = AdTaskCode("watch_ad_vip")
        val AdFreeView: AdTaskCode = AdTaskCode("ad_free_view")
        val UnlockDownload: AdTaskCode = AdTaskCode("watch_ad_unlock_download")

        /**
         * Null or blank input gives null, and any other string is wrapped without being checked
         * against the constants.
         */
        fun fromCode(code: String?): AdTaskCode? = code?.takeIf(String::isNotBlank)?.let(::AdTaskCode)
    }
}
