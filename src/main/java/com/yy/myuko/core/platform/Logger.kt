package com.yy.myuko.core.platform

import co.touchlab.kermit.Logger

/**
 * A Kermit logger tagged [tag]; it writes through the global Kermit configuration, so the
 * severity set at boot (kermit.severity) applies to every logger made here.
 */
fun logger(tag: String): Logger = Logger.withTag(tag)

/**
 * A logger tagged with the receiver's simple class name ("logger" for anonymous classes).
 */
inline fun <reified T : Any> T.thisLogger(): Logger = logger(T::class.simpleName ?: "logger")

/**
 * A logger tagged with [T]'s simple class name ("logger" for anonymous classes).
 */
inline fun <reified T : Any> logger(): Logger = logger(T::class.simpleName ?: "logger")
