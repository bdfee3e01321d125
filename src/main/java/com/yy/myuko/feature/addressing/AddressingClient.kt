package com.yy.myuko.feature.addressing

import com.yy.myuko.feature.addressing.log.LogSink
import com.yy.myuko.feature.addressing.model.ClientAttributes
import com.yy.myuko.feature.addressing.model.ClientState
import com.yy.myuko.feature.addressing.model.Endpoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import uniffi.addressing_ffi.FfiAddressingClient
import uniffi.addressing_ffi.FfiClientState
import uniffi.addressing_ffi.FfiEndpoint
import uniffi.addressing_ffi.FfiListener
import uniffi.addressing_ffi.FfiLogSink
import uniffi.addressing_ffi.FfiPersistence

/**
 * The native addressing resolver for [appId], started from [initConfigB64]: it maps each logical
 * host to its endpoints ([endpointGroups]) and drops endpoints reported failing.
 */
class AddressingClient(
    appId: String,
    initConfigB64: String,
    persistence: Persistence,
    attributes: ClientAttributes,
    logSink: LogSink,
) {
    private val _state = MutableStateFlow<ClientState>(ClientState.Initializing)
    val state: StateFlow<ClientState> = _state.asStateFlow()

    private val _endpointGroups = MutableStateFlow<Map<String, List<Endpoint>>>(emptyMap())
    val endpointGroups: StateFlow<Map<String, List<Endpoint>>> = _endpointGroups.asStateFlow()

    private val native = FfiAddressingClient(
        appId,
        initConfigB64,
        object : FfiPersistence {
            override fun store(key: String, value: ByteArray) = persistence.store(key, value)

            override fun load(key: String): ByteArray? = persistence.load(key)

            override fun remove(key: String) = persistence.remove(key)
        },
        attributes.values,
        object : FfiLogSink {
            override fun log(level: String, message: String) = logSink.log(level, message)
        },
        object : FfiListener {
            override fun onUpdate(state: FfiClientState, groups: Map<String, List<FfiEndpoint>>) {
                _endpointGroups.value = groups.mapValues { (_, endpoints) -> endpoints.map { it.toEndpoint() } }
                _state.value = state.toClientState()
            }
        },
    )

    /** Resolves the topology again, re-admitting endpoints dropped after failures. */
    fun forceResolve() = native.forceResolve()

    /** Reports that [address]:[port], serving [originalHost], failed a request. */
    fun reportEndpointFailure(originalHost: String, address: String, port: Int) =
        native.reportEndpointFailure(originalHost, address, port)
}

private fun FfiEndpoint.toEndpoint() = Endpoint(host, ip, port, protocol, priority, weight)

private fun FfiClientState.toClientState(): ClientState = when (this) {
    FfiClientState.INITIALIZING -> ClientState.Initializing
    FfiClientState.RESOLVING -> ClientState.Resolving
    FfiClientState.READY -> ClientState.Ready
    FfiClientState.RECOVERING -> ClientState.Recovering
    FfiClientState.UNREACHABLE -> ClientState.Unreachable
}
