package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.PlaybackState

// Emits the playback state of each player, paired with that player.
val flatMapLatest: suspend (FlowCollector<Pair<MediampPlayer, PlaybackState>>, Any?) -> Unit = { collector, value ->
    value as MediampPlayer
    (value.playbackState.let { flow -> PlayerPlaybackStatePairFlow(flow, value) }).let { flow ->
        collector.emitAll(flow)
    }
}
