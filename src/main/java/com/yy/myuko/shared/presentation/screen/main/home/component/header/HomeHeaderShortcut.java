/*
 * Lists the three header shortcut choices in a fixed declaration order.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.header;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// Header 快捷按钮（历史 / 缓存 / 全部影片）。
public enum HomeHeaderShortcut {
    History,
    Cache,
    AllFilms;

    /**
     * Kotlin entries list, built once from values().
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
