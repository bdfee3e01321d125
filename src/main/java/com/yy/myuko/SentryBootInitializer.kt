package com.yy.myuko

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.component.sentry.SentryExtender

/**
 * Registers error reporting, started once Koin runs when sentry.dsn is set.
 */
fun KoinBootDSL.sentryBootInitializer() {
    extenders(SentryExtender())
}
