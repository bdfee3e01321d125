/*
 * Carries four independent switches for what a video module shows: title, episode, badge and rank.
 * The value is immutable, and all four flags take part in equality and hashing, so models with the
 * same switches compare equal.
 */
package com.yy.myuko.shared.presentation.screen.main.home.model;

import androidx.compose.runtime.Immutable;

/**
 * 影视模块可单独控制的展示字段。
 */
@Immutable
public final class VideoModuleDisplayFieldsUiModel {
    private final boolean title;
    private final boolean episode;
    private final boolean badge;
    private final boolean rank;

    public VideoModuleDisplayFieldsUiModel(boolean title, boolean episode, boolean badge, boolean rank) {
        this.title = title;
        this.episode = episode;
        this.badge = badge;
        this.rank = rank;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VideoModuleDisplayFieldsUiModel)) {
            return false;
        }
        VideoModuleDisplayFieldsUiModel model = (VideoModuleDisplayFieldsUiModel) o;
        // Flags are checked in declaration order, and the first mismatch returns false.
        if (title != model.title) {
            return false;
        }
        if (episode != model.episode) {
            return false;
        }
        if (badge != model.badge) {
            return false;
        }
        return rank == model.rank;
    }

    public final boolean getBadge() {
        return badge;
    }

    public final boolean getEpisode() {
        return episode;
    }

    public final boolean getRank() {
        return rank;
    }

    public final boolean getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Folds the flags as ((title*31 + episode)*31 + badge)*31 + rank, where Boolean.hashCode
        // gives 1231 for true and 1237 for false. With all flags false this is 1237*31+1237 =
        // 39584, then 39584*31+1237 = 1228341, then 1228341*31+1237 = 38079808.
        int result = Boolean.hashCode(title) * 31;
        result = (result + Boolean.hashCode(episode)) * 31;
        result = (result + Boolean.hashCode(badge)) * 31;
        return Boolean.hashCode(rank) + result;
    }

    @Override
    public String toString() {
        return "VideoModuleDisplayFieldsUiModel(title=" + title + ", episode=" + episode + ", badge=" + badge
                + ", rank=" + rank + ")";
    }
}
