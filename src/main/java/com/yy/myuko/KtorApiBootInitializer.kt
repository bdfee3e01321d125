package com.yy.myuko

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.api.KtorApiAutoConfiguration

/**
 * Registers the backend API plugins (response validation, auth, interceptors, security stack).
 */
fun KoinBootDSL.ktorApiBootInitializer() {
    autoConfigurations(KtorApiAutoConfiguration)
}
