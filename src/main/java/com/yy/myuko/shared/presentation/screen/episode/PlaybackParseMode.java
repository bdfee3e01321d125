/*
 * Four ways a playback address is handled, from directly playable media to local playback.
 * $ENTRIES caches values() once.
 */
package com.yy.myuko.shared.presentation.screen.episode;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlaybackParseMode {
    /** 下发/本地可直接播放的最终媒体地址。 */
    Direct,

    /** 需要客户端解析才能播放的页面链接。 */
    ClientScript,

    /** 服务端需要处理的页面链接。 */
    ServerSide,

    /** 本地播放。 */
    Local;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
