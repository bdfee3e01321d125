/*
 * Wraps an EpisodeViewModel as a no-argument function that calls requestVipExchange.
 */
package com.yy.myuko.shared.presentation.screen.episode

import kotlin.jvm.internal.FunctionReferenceImpl

internal class RequestVipExchangeFunction(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        EpisodeViewModel::class.java,
        "requestVipExchange",
        "requestVipExchange()V",
        0,
    ),
    Function0<Unit> {
    /**
     * An arity of zero matches this parameterless invoke.
     */
    override operator fun invoke() {
        (boundReceiver as EpisodeViewModel).requestVipExchange()
    }
}
