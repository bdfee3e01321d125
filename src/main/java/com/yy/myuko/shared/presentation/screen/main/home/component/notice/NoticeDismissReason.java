/*
 * Lists the two ways a notice can be closed: More and Dismiss.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.notice;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NoticeDismissReason {
    More,
    Dismiss;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
