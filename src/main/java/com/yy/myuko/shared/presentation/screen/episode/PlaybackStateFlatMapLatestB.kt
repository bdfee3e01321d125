package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.PlaybackState

// Emits the playback state of each player, paired with that player.
val flatMapLatestB: suspend (FlowCollector<Pair<MediampPlayer, PlaybackState>>, Any?) -> Unit =
    { collector, value ->
        val player = value as MediampPlayer
        val playbackState = player.playbackState
        val flow = PlayerPlaybackStatePairFlowB(playbackState, player)
        collector.emitAll(flow)
    }
