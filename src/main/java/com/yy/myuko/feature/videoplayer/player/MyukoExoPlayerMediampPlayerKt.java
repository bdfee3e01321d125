package com.yy.myuko.feature.videoplayer.player;

import androidx.media3.common.PlaybackException;

public abstract class MyukoExoPlayerMediampPlayerKt {
    /**
     * Media3 [PlaybackException] errorCode ranges → coarse kind buckets:
     * 2000–2008 = IO, 4001–4005 = decode, everything else = Unknown.
     */
    static final PlayerErrorKind toPlayerErrorKind(PlaybackException exception) {
        // Both ranges are half-open. For example, 2008 maps to Io, 2009 maps to Unknown, and 4006
        // maps to Unknown.
        int code = exception.errorCode;
        if (2000 <= code) {
            if (code < 2009) return PlayerErrorKind.Io;
        }
        if (4001 <= code) {
            if (code < 4006) return PlayerErrorKind.Decode;
        }
        return PlayerErrorKind.Unknown;
    }

    /**
     * Human-readable Player state name for diagnostic logs.
     */
    static final String exoStateName(int state) {
        // Only 1 to 4 have names. Any other value, for example 0, is logged as "UNKNOWN(0)".
        return state != 1 ? (state != 2 ? (state != 3 ? (state != 4 ? "UNKNOWN(" + state + ")" : "ENDED") : "READY") : "BUFFERING") : "IDLE";
    }
}
