/*
 * Immutable pair holding a total count and a page count, with value-based equality, hashing and
 * text output.
 */
package com.yy.myuko.business.base.domain;

public final class PageInfo {
    private final int total;
    private final int pages;
    public PageInfo(int total, int pages) {
        this.total=total;
        this.pages=pages;
    }

    public final int getTotal() {
        return this.total;
    }

    public final int getPages() {
        return this.pages;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PageInfo)) return false;
        PageInfo that = (PageInfo)other;
        // Both fields must match for equality; PageInfo(10, 2) does not equal PageInfo(10, 3).
        if (Integer.compare(total, that.total) != 0) return false;
        if (Integer.compare(pages, that.pages) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines both fields in order. For total 10 and pages 2 this gives 10 * 31 + 2 = 312.
        int result = Integer.hashCode(total);
        result = 31 * result + Integer.hashCode(pages);
        return result;
    }

    @Override
    public String toString() {
        return "PageInfo(total="+total+", pages="+pages+")";
    }
}
