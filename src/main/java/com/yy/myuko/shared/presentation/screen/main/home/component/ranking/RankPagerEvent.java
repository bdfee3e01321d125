/*
 * Defines the ranking pager's events as a kind of dynamic-layout component event. The only case
 * here is PageSelected, a value event that carries one page index and is compared by that index.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.ranking;

import androidx.compose.runtime.internal.StabilityInferred;

import com.yy.myuko.feature.dynamiclayout.event.ComponentEvent;

public interface RankPagerEvent extends ComponentEvent {
    @StabilityInferred(parameters = 1)
    final class PageSelected implements RankPagerEvent {
        /**
         * Index of the selected page. Nothing checks its range here, so any int, including a
         * negative one, is accepted.
         */
        private final int page;

        public PageSelected(int page) {
            this.page = page;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RankPagerEvent.PageSelected)) {
                return false;
            }
            RankPagerEvent.PageSelected selected = (RankPagerEvent.PageSelected) o;
            return page == selected.page;
        }

        @Override
        public int hashCode() {
            // Hashes to the page value itself, so two events with the same page are equal and
            // share one hash.
            return Integer.hashCode(page);
        }

        @Override
        public String toString() {
            return "PageSelected(page=" + page + ")";
        }
    }
}
