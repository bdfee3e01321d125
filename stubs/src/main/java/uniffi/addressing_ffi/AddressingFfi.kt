// Stands in for the uniffi bindings of the native addressing library (addressing_ffi), which
// cannot be had here. It resolves from the init config alone, with no network lookups: the
// base64 config is JSON {"groups": {"<host>": [{"host"|"ip", "port", "protocol", "priority",
// "weight"}]}, "failureThreshold": n}. An endpoint reported failing n times (default 1) leaves its
// group until the next forced resolve; with every endpoint gone the client is UNREACHABLE. The
// last resolved groups are persisted under "topology" and served while recovering at start.
package uniffi.addressing_ffi

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlin.io.encoding.Base64

enum class FfiClientState { INITIALIZING, RESOLVING, READY, RECOVERING, UNREACHABLE }

data class FfiEndpoint(
    val host: String?,
    val ip: String?,
    val port: Int,
    val protocol: String,
    val priority: Int,
    val weight: Int,
)

interface FfiPersistence {
    fun store(key: String, value: ByteArray)

    fun load(key: String): ByteArray?

    fun remove(key: String)
}

interface FfiLogSink {
    fun log(level: String, message: String)
}

interface FfiListener {
    fun onUpdate(state: FfiClientState, groups: Map<String, List<FfiEndpoint>>)
}

class FfiAddressingClient(
    private val appId: String,
    initConfigB64: String,
    private val persistence: FfiPersistence,
    attributes: Map<String, String>,
    private val log: FfiLogSink,
    private val listener: FfiListener,
) {
    private val configured: Map<String, List<FfiEndpoint>>
    private val failureThreshold: Int
    private val failures = mutableMapOf<Pair<String, FfiEndpoint>, Int>()

    init {
        val config = Json.parseToJsonElement(Base64.decode(initConfigB64).decodeToString()).jsonObject
        configured = decodeGroups(config["groups"]?.jsonObject ?: JsonObject(emptyMap()))
        failureThreshold = config["failureThreshold"]?.jsonPrimitive?.intOrNull ?: 1
        log.log("info", "addressing $appId starts with ${configured.size} hosts, attributes $attributes")
        persistence.load(TOPOLOGY_KEY)?.let { saved ->
            val groups = decodeGroups(Json.parseToJsonElement(saved.decodeToString()).jsonObject)
            listener.onUpdate(FfiClientState.RECOVERING, groups)
        }
        forceResolve()
    }

    /** Re-admits every configured endpoint and publishes the groups again. */
    @Synchronized
    fun forceResolve() {
        listener.onUpdate(FfiClientState.RESOLVING, emptyMap())
        failures.clear()
        publish()
    }

    /** Counts a failure of [address]:[port] for [originalHost]; at the threshold it leaves the group. */
    @Synchronized
    fun reportEndpointFailure(originalHost: String, address: String, port: Int) {
        val endpoint = configured[originalHost]
            ?.firstOrNull { (it.ip ?: it.host) == address && it.port == port }
            ?: return
        val count = (failures[originalHost to endpoint] ?: 0) + 1
        failures[originalHost to endpoint] = count
        log.log("warn", "endpoint $address:$port of $originalHost failed ($count/$failureThreshold)")
        if (count == failureThreshold) publish()
    }

    private fun publish() {
        val groups = configured.mapValues { (host, endpoints) ->
            endpoints.filter { (failures[host to it] ?: 0) < failureThreshold }
        }.filterValues { it.isNotEmpty() }
        val state = if (groups.isEmpty() && configured.isNotEmpty()) FfiClientState.UNREACHABLE else FfiClientState.READY
        if (groups.isNotEmpty()) persistence.store(TOPOLOGY_KEY, encodeGroups(groups).toString().encodeToByteArray())
        listener.onUpdate(state, groups)
    }

    private fun decodeGroups(groups: JsonObject): Map<String, List<FfiEndpoint>> =
        groups.mapValues { (_, endpoints) ->
            endpoints.jsonArray.map { element ->
                val endpoint = element.jsonObject
                FfiEndpoint(
                    host = endpoint["host"]?.jsonPrimitive?.content,
                    ip = endpoint["ip"]?.jsonPrimitive?.content,
                    port = endpoint["port"]!!.jsonPrimitive.int,
                    protocol = endpoint["protocol"]?.jsonPrimitive?.content ?: "https",
                    priority = endpoint["priority"]?.jsonPrimitive?.intOrNull ?: 0,
                    weight = endpoint["weight"]?.jsonPrimitive?.intOrNull ?: 1,
                )
            }
        }

    private fun encodeGroups(groups: Map<String, List<FfiEndpoint>>): JsonObject =
        JsonObject(groups.mapValues { (_, endpoints) ->
            JsonArray(endpoints.map { endpoint ->
                JsonObject(buildMap {
                    endpoint.host?.let { put("host", JsonPrimitive(it)) }
                    endpoint.ip?.let { put("ip", JsonPrimitive(it)) }
                    put("port", JsonPrimitive(endpoint.port))
                    put("protocol", JsonPrimitive(endpoint.protocol))
                    put("priority", JsonPrimitive(endpoint.priority))
                    put("weight", JsonPrimitive(endpoint.weight))
                })
            })
        })

    private companion object {
        const val TOPOLOGY_KEY = "topology"
    }
}
