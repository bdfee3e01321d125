/*
 * Two tab values. getEntries returns a list built once from values(), in the order Detail then
 * Comments.
 */
package com.yy.myuko.shared.presentation.screen.episode;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Episode 页内容区的两个 Tab。 */
public enum EpisodeTab {
    Detail,
    Comments;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EpisodeTab> getEntries() {
        return $ENTRIES;
    }
}
