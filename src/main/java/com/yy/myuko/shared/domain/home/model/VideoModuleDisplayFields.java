/*
 * Immutable set of four on/off switches for a video module: title, episode, badge and rank. Every
 * flag takes part in equals, hashCode and toString, so changing any single flag yields an unequal
 * value with a different printed form.
 */
package com.yy.myuko.shared.domain.home.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class VideoModuleDisplayFields {
    private final boolean badge;
    private final boolean episode;
    private final boolean rank;
    private final boolean title;

    /**
     * Arguments run title, episode, badge, rank, which differs from the field declaration order;
     * because all four are boolean, passing them in the wrong order compiles and silently swaps
     * flags.
     */
    public VideoModuleDisplayFields(boolean title, boolean episode, boolean badge, boolean rank) {
        this.title = title;
        this.episode = episode;
        this.badge = badge;
        this.rank = rank;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoModuleDisplayFields)) {
            return false;
        }
        VideoModuleDisplayFields videoModuleDisplayFields = (VideoModuleDisplayFields) other;
        if (this.title != videoModuleDisplayFields.title) {
            return false;
        }
        if (this.episode != videoModuleDisplayFields.episode) {
            return false;
        }
        if (this.badge != videoModuleDisplayFields.badge) {
            return false;
        }
        return this.rank == videoModuleDisplayFields.rank;
    }

    public final boolean getBadge() {
        return this.badge;
    }

    public final boolean getEpisode() {
        return this.episode;
    }

    public final boolean getRank() {
        return this.rank;
    }

    public final boolean getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // Folds title, episode, badge and rank in that order with multiplier 31, matching equals.
        // With all flags false each Boolean hash is 1237, giving ((1237*31+1237)*31+1237)*31+1237
        // = 38079808.
        return Boolean.hashCode(this.rank) + (((Boolean.hashCode(this.title) * 31) + Boolean.hashCode(this.episode)) * 31 + Boolean.hashCode(this.badge)) * 31;
    }

    @Override
    public String toString() {
        boolean title = this.title;
        boolean episode = this.episode;
        boolean badge = this.badge;
        boolean rank = this.rank;
        // Prints the flags in constructor order, for example VideoModuleDisplayFields(title=true,
        // episode=false, badge=false, rank=true).
        StringBuilder sb = new StringBuilder("VideoModuleDisplayFields(title=");
        sb.append(title);
        sb.append(", episode=");
        sb.append(episode);
        sb.append(", badge=");
        sb.append(badge);
        sb.append(", rank=");
        sb.append(rank);
        sb.append(")");
        return sb.toString();
    }
}
