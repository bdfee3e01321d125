/*
 * Wraps an EpisodeViewModel as a three-argument function that forwards name, number and Playable
 * to handlePlay. The arity given to FunctionReferenceImpl matches the three parameters of invoke.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.feature.videoplayer.player.Playable
import kotlin.jvm.internal.FunctionReferenceImpl

// EpisodeViewModel::handlePlay 的绑定函数引用。
internal class HandlePlayFunction(receiver: Any?) :
    FunctionReferenceImpl(
        3,
        receiver,
        EpisodeViewModel::class.java,
        "handlePlay",
        "handlePlay(Ljava/lang/String;ILcom/yy/myuko/feature/videoplayer/player/Playable;)V",
        0,
    ),
    Function3<String, Int, Playable, Unit> {
    /**
     * Arguments are forwarded in the same order to handlePlay.
     */
    override operator fun invoke(p1: String, p2: Int, p3: Playable) {
        (boundReceiver as EpisodeViewModel).handlePlay(p1, p2, p3)
    }
}
