/*
 * Maps an integer code to a download mode: 1 is Fetch and 0 is Download.
 */
package com.yy.myuko.business.hotplug.model

enum class DownloadMode(
    val value: Int,
) {
    Fetch(1),
    Download(0),
    ;

    companion object {
        /**
         * A null or unmatched code falls back to Fetch, so 2 gives Fetch.
         */
        fun fromValue(value: Int?): DownloadMode = DownloadMode.entries.firstOrNull { it.value == value } ?: Fetch
    }
}
