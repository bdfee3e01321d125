/*
 * Wraps an EpisodeViewModel as a one-argument function, so it can be passed where a
 * (DanmakuEffect) -> Unit is expected while FunctionReferenceImpl reports the target name, JVM
 * signature and owner class.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.DanmakuEffect
import kotlin.jvm.internal.FunctionReferenceImpl

// EpisodeViewModel::handleDanmakuEffect 的绑定函数引用。
internal class HandleDanmakuEffectFunction(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        EpisodeViewModel::class.java,
        "handleDanmakuEffect",
        "handleDanmakuEffect(Lcom/yy/myuko/shared/presentation/screen/episode/statemachine/danmaku/DanmakuEffect;)V",
        0,
    ),
    Function1<DanmakuEffect, Unit> {
    /**
     * The cast happens on every call, so a receiver that is not an EpisodeViewModel fails here
     * with ClassCastException, not at construction.
     */
    override operator fun invoke(p1: DanmakuEffect) {
        (boundReceiver as EpisodeViewModel).handleDanmakuEffect(p1)
    }
}
