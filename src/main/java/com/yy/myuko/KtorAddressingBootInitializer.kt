package com.yy.myuko

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.component.ktor.addressing.KtorAddressingAutoConfiguration

/**
 * Registers host addressing for the HTTP client; it stays off unless addressing.appId and addressing.initConfigB64 are set.
 */
fun KoinBootDSL.ktorAddressingBootInitializer() {
    autoConfigurations(KtorAddressingAutoConfiguration)
}
