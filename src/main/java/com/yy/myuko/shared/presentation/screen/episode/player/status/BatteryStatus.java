/*
 * An immutable value pairing a battery percentage with a charging flag; equals, hashCode and
 * toString all use both fields.
 */
package com.yy.myuko.shared.presentation.screen.episode.player.status;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BatteryStatus {
    private final boolean isCharging;
    private final int percent;

    /**
     * The percent is stored as given; nothing limits it to 0 through 100.
     */
    public BatteryStatus(int percent, boolean isCharging) {
        this.percent = percent;
        this.isCharging = isCharging;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatteryStatus)) {
            return false;
        }
        BatteryStatus batteryStatus = (BatteryStatus) obj;
        return this.percent == batteryStatus.percent && this.isCharging == batteryStatus.isCharging;
    }

    public final int getPercent() {
        return this.percent;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Percent is weighted by 31 and the flag's hash added. With percent 80 and not charging:
        // 80 * 31 + Boolean.hashCode(false) = 2480 + 1237 = 3717.
        return Boolean.hashCode(this.isCharging) + (Integer.hashCode(this.percent) * 31);
    }

    public final boolean isCharging() {
        return this.isCharging;
    }

    @Override // java.lang.Object
    public String toString() {
        int percent = this.percent;
        boolean charging = this.isCharging;
        return "BatteryStatus(percent=" + percent + ", isCharging=" + charging + ")";
    }
}
