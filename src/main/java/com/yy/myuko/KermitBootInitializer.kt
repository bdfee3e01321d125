package com.yy.myuko

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.component.kermit.KermitAutoConfiguration

/**
 * Registers the global log level setup (kermit.severity).
 */
fun KoinBootDSL.kermitBootInitializer() {
    autoConfigurations(KermitAutoConfiguration)
}
