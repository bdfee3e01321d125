package com.yy.myuko.core.system

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * An object that owns a long-lived [backgroundScope] for work outliving a single call.
 */
interface HasBackgroundScope {
    val backgroundScope: CoroutineScope
}

/**
 * A supervised scope on [context] (Dispatchers.Default unless given): one failing job does not
 * cancel the others. [close] cancels every job.
 */
class BackgroundScope(context: CoroutineContext = Dispatchers.Default) : HasBackgroundScope, AutoCloseable {
    override val backgroundScope: CoroutineScope = CoroutineScope(SupervisorJob() + context)

    override fun close() {
        backgroundScope.cancel()
    }
}

/**
 * Launches [block] in the receiver's [HasBackgroundScope.backgroundScope], adding [context].
 */
fun HasBackgroundScope.launchInBackground(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
): Job = backgroundScope.launch(context, start, block)
