/*
 * Lists five sleep timer choices in declaration order, each with a fixed display label, and
 * exposes them as an EnumEntries list.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SleepTimerOption {
    Off("不开启"),
    AfterEpisode("播完本集"),
    AfterSeries("播完本剧"),
    ThirtyMinutes("30分钟"),
    Custom("自定义");

    /**
     * Built once from values(), so getEntries keeps the order Off through Custom.
     */
    private static final EnumEntries<SleepTimerOption> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    SleepTimerOption(String label) {
        this.label = label;
    }

    public static EnumEntries<SleepTimerOption> getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }
}
