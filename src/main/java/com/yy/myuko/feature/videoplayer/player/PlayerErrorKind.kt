package com.yy.myuko.feature.videoplayer.player

import kotlinx.coroutines.flow.StateFlow

/** Coarse kind of a player failure: network/file I/O, decoding, or anything else. */
enum class PlayerErrorKind { Io, Decode, Unknown }

/** A player that records the kind of its last failure; null while it has none. */
interface PlayerErrorKindAware {
    val lastErrorKind: StateFlow<PlayerErrorKind?>
}
