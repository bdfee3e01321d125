/*
 * Prevents duplicate SSDP location resolution. tryStart admits a location only if it is not
 * already in flight and has no unexpired lease matching the incoming identity; complete then
 * releases it and, on success, records a lease. One mutex guards both the in-flight set and the
 * insertion-ordered lease map. Every tryStart that returns true needs a later complete for the
 * same location, or that location stays blocked.
 */
package com.yy.myuko.feature.cast.ssdp

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LocationResolutionTracker(
    private val maxResolvedLocations: Int = 256,
    private val nowMillis: () -> Long = { discoveryClockOrigin.elapsedNow().inWholeMilliseconds }
) {
    private val mutex = Mutex()
    private val inFlightLocations = linkedSetOf<String>()
    private val resolvedLocations = linkedMapOf<String, ResolvedLocationLease>()

    init {
        require(maxResolvedLocations > 0)
    }

    // Returns true when the caller should resolve this location now; the location is then marked in flight.
    internal suspend fun tryStart(headers: Map<String, String>): Boolean = mutex.withLock {
        val location = headers["location"]
        if (location == null) return@withLock false

        val now = nowMillis()
        // Expired leases are purged on every start, so only live leases remain after this step.
        resolvedLocations.entries.removeAll { (_, lease) -> lease.expiresAtMillis <= now }
        if (location in inFlightLocations) return@withLock false

        val incomingIdentity = headers.toResolutionIdentity(location)
        val existingLease = resolvedLocations[location]
        // A lease for a different USN, or with a conflicting boot or config id, does not match and
        // forces re-resolution.
        val resolvedCurrentValue = existingLease?.let { lease ->
            lease.matches(incomingIdentity) && lease.expiresAtMillis > now
        } == true
        if (resolvedCurrentValue) return@withLock false

        resolvedLocations.remove(location)
        inFlightLocations += location
        true
    }

    // Clears the in-flight mark; on success records a lease and evicts the oldest entries beyond the limit.
    internal suspend fun complete(
        headers: Map<String, String>,
        resolvedSuccessfully: Boolean
    ) = mutex.withLock {
        val location = headers["location"] ?: return@withLock
        inFlightLocations -= location
        if (resolvedSuccessfully) {
            val now = nowMillis()
            // Removing before reinserting moves the key to the end of the linked map, so a
            // refreshed lease counts as newest.
            resolvedLocations.remove(location)
            resolvedLocations[location] = ResolvedLocationLease(
                identity = headers.toResolutionIdentity(location),
                expiresAtMillis = now.saturatingAdd(headers.deviceLeaseMillis())
            )
            // The first key is the oldest insertion; with the limit at 256, a 257th stored
            // location evicts the earliest one.
            while (resolvedLocations.size > maxResolvedLocations) {
                resolvedLocations.remove(resolvedLocations.keys.first())
            }
        }
    }
}
