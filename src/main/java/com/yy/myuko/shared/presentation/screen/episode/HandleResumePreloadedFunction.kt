/*
 * Wraps an EpisodeViewModel as a two-argument function that forwards a String and an Int to
 * handleResumePreloaded.
 */
package com.yy.myuko.shared.presentation.screen.episode

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HandleResumePreloadedFunction(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        EpisodeViewModel::class.java,
        "handleResumePreloaded",
        "handleResumePreloaded(Ljava/lang/String;I)V",
        0,
    ),
    Function2<String, Int, Unit> {
    /**
     * Any receiver other than an EpisodeViewModel fails at this cast.
     */
    override operator fun invoke(p1: String, p2: Int) {
        (boundReceiver as EpisodeViewModel).handleResumePreloaded(p1, p2)
    }
}
