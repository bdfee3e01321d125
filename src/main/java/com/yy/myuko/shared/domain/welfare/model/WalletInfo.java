/*
 * Immutable wallet snapshot of four long amounts: current coin balance plus cumulative charged,
 * earned and spent. It exposes read-only getters and field-by-field equality, hashing and text
 * form. Instances can be compared or used as map keys, because equal wallets hash equally.
 */
package com.yy.myuko.shared.domain.welfare.model;


import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class WalletInfo {
    /**
     * Current balance. This class does not tie it to the three cumulative totals.
     */
    private final long coinBalance;
    private final long totalCharged;
    private final long totalEarned;
    private final long totalSpent;

    /**
     * Stores values exactly as given. No range checks are made, so negative or mutually
     * inconsistent amounts are accepted.
     */
    public WalletInfo(long coinBalance, long totalCharged, long totalEarned, long totalSpent) {
        this.coinBalance = coinBalance;
        this.totalCharged = totalCharged;
        this.totalEarned = totalEarned;
        this.totalSpent = totalSpent;
    }

    /**
     * Equal only when all four amounts match. Fields are checked in declaration order, and the
     * method returns false at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WalletInfo)) {
            return false;
        }
        WalletInfo info = (WalletInfo) o;
        if (coinBalance != info.coinBalance) {
            return false;
        }
        if (totalCharged != info.totalCharged) {
            return false;
        }
        if (totalEarned != info.totalEarned) {
            return false;
        }
        return totalSpent == info.totalSpent;
    }

    public final long getCoinBalance() { return this.coinBalance; }
    public final long getTotalCharged() { return this.totalCharged; }
    public final long getTotalEarned() { return this.totalEarned; }
    public final long getTotalSpent() { return this.totalSpent; }

    @Override
    public int hashCode() {
        // Folds as ((b * 31 + c) * 31 + e) * 31 + s over Long.hashCode values, with int overflow
        // wrapping. For example, 1, 2, 3, 4 gives (33 * 31 + 3) * 31 + 4 = 31810.
        int result = Long.hashCode(coinBalance) * 31;
        result = (result + Long.hashCode(totalCharged)) * 31;
        result = (result + Long.hashCode(totalEarned)) * 31;
        return Long.hashCode(totalSpent) + result;
    }

    @Override
    public String toString() {
        long coinBalance = this.coinBalance;
        long totalCharged = this.totalCharged;
        long totalEarned = this.totalEarned;
        long totalSpent = this.totalSpent;
        // For example, produces "WalletInfo(coinBalance=1, totalCharged=2, totalEarned=3,
        // totalSpent=4)".
        StringBuilder builder = new StringBuilder("WalletInfo(coinBalance=").append(coinBalance).append(", totalCharged=");
        builder.append(totalCharged);
        builder.append(", totalEarned=").append(totalEarned).append(", totalSpent=");
        return builder.append(totalSpent).append(")").toString();
    }
}
