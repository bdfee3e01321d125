package com.yy.myuko

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.component.ktor.KtorAutoConfiguration

/**
 * Registers the shared HttpClient and its JSON.
 */
fun KoinBootDSL.ktorBootInitializer() {
    autoConfigurations(KtorAutoConfiguration)
}
