/*
 * Offers three coin-record filter choices, each pairing a display label with a flow string.
 * getEntries returns an entries list built once from values() when the enum is initialized.
 */
package com.yy.myuko.shared.domain.coin.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CoinRecordFilter {
    ALL("全部", ""),
    INCOME("收入", "income"),
    EXPENSE("支出", "expense");
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String flow;
    private final String label;
    
    /**
     * Arguments come label first, then flow, matching the order written in each constant above.
     */
    CoinRecordFilter(String label, String flow) {
        this.label = label;
        this.flow = flow;
    }
    
    public final String getFlow() {
        return flow;
    }
    
    public final String getLabel() {
        return label;
    }
    
    public static EnumEntries<CoinRecordFilter> getEntries() {
        return $ENTRIES;
    }
}
