/*
 * Builds a Koin auto-configuration that wires an addressing client into Ktor only when the managed
 * properties carry a usable "addressing" section. It collects the keys under that prefix, decodes
 * them into AddressingProperties, and stops early when the section is missing, fails to decode or
 * fails isValid. Otherwise it declares a module that adds default ClientAttributes, Persistence,
 * LogSink and NetworkReachability singletons when missInstances says they are absent, plus an
 * AddressingClient and an AddressingRegistry. The last definition is an HttpClientConfig lambda
 * under the AddressingPlugin qualifier that installs AddressingPlugin with the registry, timeout,
 * retry and revive settings and a reachability check.
 */
package com.yy.myuko.component.ktor.addressing

import android.content.Context
import com.yy.myuko.component.koin.KoinProperties
import com.yy.myuko.component.koin.configuration.KoinAutoConfiguration
import com.yy.myuko.component.koin.configuration.KoinBootQualifiers
import com.yy.myuko.component.koin.configuration.koinAutoConfiguration
import com.yy.myuko.component.koin.configuration.missInstances
import com.yy.myuko.component.koin.managedKoinProperties
import com.yy.myuko.core.io.resolve
import com.yy.myuko.core.serialization.convertMapToJsonElement
import com.yy.myuko.core.serialization.convertToFinalJsonElement
import com.yy.myuko.core.system.files
import com.yy.myuko.core.system.network.NetworkReachability
import com.yy.myuko.feature.addressing.AddressingClient
import com.yy.myuko.feature.addressing.Persistence
import com.yy.myuko.feature.addressing.log.KermitAddressingLogSink
import com.yy.myuko.feature.addressing.log.LogSink
import com.yy.myuko.feature.addressing.model.ClientAttributes
import com.yy.myuko.feature.addressing.persistence.FilePersistence
import io.ktor.client.HttpClientConfig
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.io.files.Path
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier._q

private const val ADDRESSING_PLUGIN = "AddressingPlugin"

val KtorAddressingAutoConfiguration: KoinAutoConfiguration = koinAutoConfiguration {
    val koin = this.koin
    // Reads the "addressing" section of the managed Koin properties
    val properties = runCatching {
        koin.scopeRegistry.rootScope.getOrNull<KoinProperties>(managedKoinProperties)?.let { koinProperties ->
            val section = koinProperties
                .filterKeys { it.startsWith("addressing") }
                .mapKeys { it.key.removePrefix("addressing").trimStart('.') }
            if (section.isNotEmpty()) {
                // A lone "" key means the whole section was stored as one value, so that value is
                // converted directly instead of being treated as a map.
                val element = if (section.size == 1 && section.keys.first() == "") {
                    convertToFinalJsonElement(section.values.first())
                } else {
                    convertMapToJsonElement(section)
                }
                Json { ignoreUnknownKeys = true }.decodeFromJsonElement<AddressingProperties?>(element)
            } else {
                null
            }
        }
    }.onFailure {
        koin.logger.warn("Failed to get property instance: ${AddressingProperties::class}: ${it.message}")
    }.getOrNull() ?: return@koinAutoConfiguration
    if (!properties.isValid()) {
        return@koinAutoConfiguration
    }
    module {
        if (missInstances(TypeQualifier(ClientAttributes::class))) {
            single<ClientAttributes> { ClientAttributes() }
        }
        if (missInstances(TypeQualifier(Persistence::class))) {
            single<Persistence> {
                FilePersistence(Path(get<Context>().files.dataDir.resolve("addressing").toString()))
            }
        }
        if (missInstances(TypeQualifier(LogSink::class))) {
            single<LogSink> { KermitAddressingLogSink() }
        }
        // The client and registry are always registered, unlike the overridable defaults above.
        single<AddressingClient> {
            AddressingClient(
                properties.appId,
                properties.initConfigB64,
                get<Persistence>(),
                get<ClientAttributes>(),
                get<LogSink>()
            )
        }
        single<AddressingRegistry> {
            AddressingRegistry(get())
        }
        if (missInstances(TypeQualifier(NetworkReachability::class))) {
            single<NetworkReachability> {
                NetworkReachability(get<Context>())
            }
        }
        // A client builder fetches this lambda under the same qualifier that getAddressingPlugin
        // returns.
        single<HttpClientConfig<*>.() -> Unit>(KoinBootQualifiers.getAddressingPlugin()) {
            {
                install(AddressingPlugin) {
                    registry = get<AddressingRegistry>()
                    resolveTimeoutMs = properties.resolveTimeoutMs
                    maxAttempts = properties.maxAttempts
                    reviveMinInterval = properties.reviveMinIntervalMs.milliseconds
                    // A function reference, so reachability is checked on each call rather than
                    // read once.
                    isOnline = get<NetworkReachability>()::isOnline
                }
            }
        }
    }
}

fun KoinBootQualifiers.getAddressingPlugin(): StringQualifier {
    return _q(ADDRESSING_PLUGIN)
}

private fun AddressingProperties.isValid(): Boolean {
    return appId.isNotEmpty() && initConfigB64.isNotEmpty()
}
