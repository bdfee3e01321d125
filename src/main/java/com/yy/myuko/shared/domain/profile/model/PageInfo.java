/*
 * Immutable value holding a long total and an int page count, compared, hashed and printed field
 * by field.
 */
package com.yy.myuko.shared.domain.profile.model;


import androidx.compose.runtime.internal.StabilityInferred;

/**
 * 分页信息(总数与页数)。
 */
@StabilityInferred(parameters = 1)
public final class PageInfo {
    private final long total;
    private final int pages;

    public PageInfo(long total, int pages) { this.total = total; this.pages = pages; }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PageInfo)) {
            return false;
        }
        PageInfo info = (PageInfo) o;
        if (total != info.total) {
            return false;
        }
        return pages == info.pages;
    }

    @Override
    public int hashCode() {
        // Combines as 31 * hash(total) + hash(pages). For example, total = 5 and pages = 1 give 31
        // * 5 + 1 = 156.
        int result = Long.hashCode(total) * 31;
        return Integer.hashCode(pages) + result;
    }

    @Override
    public String toString() {
        long total = this.total;
        return "PageInfo(total=" + total + ", pages=" + pages + ")";
    }
}
