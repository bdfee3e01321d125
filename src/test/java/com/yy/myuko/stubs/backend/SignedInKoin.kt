package com.yy.myuko.stubs.backend

import com.yy.myuko.api.response.ApiValidatorConfig
import com.yy.myuko.api.response.installApiValidator
import com.yy.myuko.component.koin.KoinBoot
import com.yy.myuko.component.koin.KoinBootDSL
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Boots Koin for a screen test: an API client on [server] that carries the bearer token of a new
 * account (made on the server), then the areas' module functions given in [areas].
 */
fun BackendServer.bootSignedIn(email: String, areas: KoinBootDSL.() -> Unit) {
    val token = state.issueTokens(state.register(email, "secret1", null))["token"] as String
    val json = Json { ignoreUnknownKeys = true }
    val boot = KoinBoot()
    boot.run(KoinBootDSL(boot).apply {
        module {
            single {
                HttpClient(OkHttp) {
                    install(ContentNegotiation) { json(json) }
                    installApiValidator(ApiValidatorConfig(json))
                    defaultRequest {
                        url(baseUrl)
                        headers.append("Authorization", "Bearer $token")
                    }
                }
            }
        }
        areas()
    }.getAppDeclaration())
}
