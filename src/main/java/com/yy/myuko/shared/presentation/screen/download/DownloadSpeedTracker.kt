/*
 * Estimates a download speed for each part from successive byte counts and timestamps, keeping the
 * last Sample per part id. Each call to sample is compared with that part's stored sample, and
 * retainOnly drops parts that are no longer active.
 */
package com.yy.myuko.shared.presentation.screen.download

class DownloadSpeedTracker {
    data class Sample(
        val bytes: Long,
        val timestampMs: Long,
        val bytesPerSecond: Long,
    )

    private val samples = mutableMapOf<Long, Sample>()

    fun retainOnly(activePartIds: Set<Long>) {
        samples.keys.retainAll(activePartIds)
    }

    fun sample(
        partId: Long,
        bytes: Long,
        timestampMs: Long,
        downloading: Boolean,
    ): Long? {
        // Stopping a part clears its baseline, so a resumed download starts measuring afresh.
        if (!downloading) {
            samples.remove(partId)
            return null
        }

        val previous = samples[partId]
        if (
            previous != null &&
            bytes > previous.bytes &&
            timestampMs > previous.timestampMs
        ) {
            val elapsedMs = timestampMs - previous.timestampMs
            val deltaBytes = bytes - previous.bytes
            // Example: 500000 more bytes over 250 ms gives 500000 * 1000 / 250 = 2000000 bytes per
            // second.
            val bytesPerSecond = deltaBytes * 1000L / elapsedMs
            samples[partId] = Sample(
                bytes = bytes,
                timestampMs = timestampMs,
                bytesPerSecond = bytesPerSecond,
            )
            return bytesPerSecond
        }

        // A part's first call only stores a baseline, with rate 0, so there is no speed yet.
        if (previous == null) {
            samples[partId] = Sample(
                bytes = bytes,
                timestampMs = timestampMs,
                bytesPerSecond = 0L,
            )
            return null
        }

        // If bytes or time did not advance, the stored sample is kept and its last rate is
        // returned, or null when that rate is 0.
        return previous.bytesPerSecond.takeIf { it > 0L }
    }
}
