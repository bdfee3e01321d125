/*
 * Lists the three fast-forward gesture outcomes, Lock, Restore and None, with an entries list
 * built from values().
 */
package com.yy.myuko.feature.videoplayer.ui.gesture;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Action to fast-forward the video.
 */
enum FastForwardAction {
    Lock,
    Restore,
    None;

    private static final EnumEntries<FastForwardAction> $ENTRIES = EnumEntriesKt.enumEntries(values());

}
