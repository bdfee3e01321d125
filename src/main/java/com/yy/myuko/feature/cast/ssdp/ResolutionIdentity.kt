/*
 * Holds the USN, boot id and config id used to match leases.
 */
package com.yy.myuko.feature.cast.ssdp

internal data class ResolutionIdentity(
    val usn: String,
    val bootId: String?,
    val configId: String?
)
