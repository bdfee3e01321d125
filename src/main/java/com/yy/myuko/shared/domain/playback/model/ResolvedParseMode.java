/*
 * Four fixed resolution modes, with a Kotlin EnumEntries list built once from values().
 */
package com.yy.myuko.shared.domain.playback.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ResolvedParseMode {
    Direct,
    ClientScript,
    ServerSide,
    Local;

    private static final EnumEntries<ResolvedParseMode> ENTRIES = EnumEntriesKt.enumEntries(values());
}
