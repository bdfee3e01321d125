package com.yy.myuko.feature.cast.ssdp

internal data class ResolvedLocationLease(
    val identity: ResolutionIdentity,
    val expiresAtMillis: Long
) {
    // Missing boot/config ids in the incoming identity are treated as wildcards.
    fun matches(incoming: ResolutionIdentity): Boolean =
        identity.usn == incoming.usn &&
            (incoming.bootId == null || identity.bootId == incoming.bootId) &&
            (incoming.configId == null || identity.configId == incoming.configId)
}
