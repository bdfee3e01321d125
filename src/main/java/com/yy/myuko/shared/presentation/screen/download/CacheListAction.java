/*
 * Defines the actions a cache list can emit, as implementations of one marker interface. Actions
 * without data are singletons reached through INSTANCE. ToggleSelection and NavigateToDetail carry
 * a video id and compare by it, so two separately built actions for the same id are equal and hash
 * alike. ActionStateReducer id 0 casts its payload to ToggleSelection and passes it, with a
 * CacheListState, to the selection handler.
 */
package com.yy.myuko.shared.presentation.screen.download;

import androidx.compose.runtime.internal.StabilityInferred;

public interface CacheListAction {

    /**
     * PlayVideo is abstract, with no fields and no equals override, so only subclasses can exist,
     * and they use object identity unless a subclass defines equality.
     */
    @StabilityInferred(parameters = 1)
    public static abstract class PlayVideo implements CacheListAction {
        public PlayVideo() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ToggleEditMode implements CacheListAction {
        /**
         * The private constructor makes this the only instance, so callers must use this field.
         */
        public static final ToggleEditMode INSTANCE = new ToggleEditMode();

        private ToggleEditMode() {
        }

        /**
         * Equality is by type alone, so any ToggleEditMode counts as equal; every parameterless
         * action below repeats this pattern.
         */
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ToggleEditMode)) return false;
            return true;
        }

        /**
         * A fixed constant keeps hashCode consistent with type-only equality; each singleton here
         * uses its own constant.
         */
        public int hashCode() {
            return 158881802;
        }

        public String toString() {
            return "ToggleEditMode";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ToggleSelection implements CacheListAction {
        /**
         * The video id this action refers to; any long value is accepted, with no range check.
         */
        private final long videoId;

        public ToggleSelection(long videoId) {
            this.videoId = videoId;
        }

        public final long getVideoId() {
            return this.videoId;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ToggleSelection)) return false;
            ToggleSelection toggleSelection = (ToggleSelection) other;
            // Two ToggleSelection actions are equal exactly when their video ids match, whatever
            // their identity.
            return this.videoId == toggleSelection.videoId;
        }

        public int hashCode() {
            // Long.hashCode folds the high 32 bits into the low ones: videoId 5 yields 5, and
            // 4294967296 (1 << 32) yields 1.
            return Long.hashCode(this.videoId);
        }

        public String toString() {
            // The id is part of the text, so actions for different videos print differently.
            return "ToggleSelection(videoId=" + this.videoId + ")";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ToggleSelectAll implements CacheListAction {
        public static final ToggleSelectAll INSTANCE = new ToggleSelectAll();

        private ToggleSelectAll() {
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ToggleSelectAll)) return false;
            return true;
        }

        public int hashCode() {
            return 797159784;
        }

        public String toString() {
            return "ToggleSelectAll";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class DeleteSelected implements CacheListAction {
        public static final DeleteSelected INSTANCE = new DeleteSelected();

        private DeleteSelected() {
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof DeleteSelected)) return false;
            return true;
        }

        public int hashCode() {
            return 553895727;
        }

        public String toString() {
            return "DeleteSelected";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ConfirmDelete implements CacheListAction {
        public static final ConfirmDelete INSTANCE = new ConfirmDelete();

        private ConfirmDelete() {
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ConfirmDelete)) return false;
            return true;
        }

        public int hashCode() {
            return -1811667550;
        }

        public String toString() {
            return "ConfirmDelete";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class NavigateToDetail implements CacheListAction {
        private final long videoId;

        public NavigateToDetail(long videoId) {
            this.videoId = videoId;
        }

        public final long getVideoId() {
            return this.videoId;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NavigateToDetail)) return false;
            NavigateToDetail navigateToDetail = (NavigateToDetail) other;
            // Uses the same id-based equality and hashing as ToggleSelection, but as a distinct
            // type, so it never equals a ToggleSelection with the same id.
            return this.videoId == navigateToDetail.videoId;
        }

        public int hashCode() {
            return Long.hashCode(this.videoId);
        }

        public String toString() {
            return "NavigateToDetail(videoId=" + this.videoId + ")";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class NavigateToCachingDetail implements CacheListAction {
        public static final NavigateToCachingDetail INSTANCE = new NavigateToCachingDetail();

        private NavigateToCachingDetail() {
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NavigateToCachingDetail)) return false;
            return true;
        }

        public int hashCode() {
            return -314516261;
        }

        public String toString() {
            return "NavigateToCachingDetail";
        }
    }
}
