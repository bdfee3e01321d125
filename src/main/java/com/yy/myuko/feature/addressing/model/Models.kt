package com.yy.myuko.feature.addressing.model

/**
 * The addressing client's overall state.
 */
sealed interface ClientState {
    data object Initializing : ClientState

    data object Resolving : ClientState

    data object Ready : ClientState

    /** Serving the last persisted topology while a fresh one is resolved. */
    data object Recovering : ClientState

    /** No endpoint is usable until the next resolve. */
    data object Unreachable : ClientState
}

/**
 * One address a logical host can be reached at; [ip] is preferred over [host]. Among the
 * endpoints of a host the lowest [priority] wins, and [weight] splits traffic within it.
 */
data class Endpoint(
    val host: String?,
    val ip: String?,
    val port: Int,
    val protocol: String,
    val priority: Int,
    val weight: Int,
)

/**
 * What the client tells the resolver about itself.
 */
data class ClientAttributes(
    val values: Map<String, String> = mapOf("platform" to "android"),
)
