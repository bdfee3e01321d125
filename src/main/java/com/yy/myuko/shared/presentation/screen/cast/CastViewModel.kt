/*
 * Wires the cast screen to a state machine spec built from the constructor arguments. The video
 * URL becomes the fallback media, and the optional current id seeds the initial state. The base
 * class then runs the machine's initialize step and spec.
 */
package com.yy.myuko.shared.presentation.screen.cast

import android.content.Context

import com.yy.myuko.core.ui.foundation.viewmodel.StateMachineMviViewModel
import com.yy.myuko.shared.domain.cast.CastMedia
import com.yy.myuko.shared.domain.cast.CastPlaybackSession

import org.koin.core.component.KoinComponent

class CastViewModel(
    sessionId: String,
    videoUrl: String,
    context: Context,
    currentId: String? = null,
    session: CastPlaybackSession? = null,
) : StateMachineMviViewModel<CastState, CastAction, Any>(), KoinComponent {

    private val machine = CastStateMachineSpec(
        context = context,
        sessionId = sessionId,
        fallbackMedia = CastMedia(videoUrl),
        // Falls back to the session registered in the root Koin scope
        session = session
            ?: getKoin().scopeRegistry.rootScope.get<CastPlaybackSession>(),
        initialState = CastState(currentId = currentId),
    )

    /**
     * Both come from the same machine, so they share its session and context.
     */
    override val initialize = machine.initialize
    override val spec = machine.spec
}
