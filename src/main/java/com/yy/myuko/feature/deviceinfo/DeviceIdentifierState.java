package com.yy.myuko.feature.deviceinfo;

final class DeviceIdentifierState {

    /**
     * Cached device ID hash.
     */
    private static volatile String deviceIdHash = null;

    /**
     * Flag indicating OAID was already registered.
     */
    private static volatile boolean oaidRegistered = false;

    /**
     * All state is static, so every use of INSTANCE shares the same two values.
     */
    public static final DeviceIdentifierState INSTANCE = new DeviceIdentifierState();

    private DeviceIdentifierState() {}

    /**
     * Gets the cached device ID hash.
     *
     * @return The cached device ID hash, or null if not set
     */
    public final String getDeviceIdHash() {
        // Null until setDeviceIdHash runs; callers must handle that.
        return deviceIdHash;
    }

    /**
     * Gets the OAID registration flag.
     *
     * @return true if OAID was registered
     */
    public final boolean getOaidRegistered() {
        // False until set; only setOaidRegistered(false) turns it back.
        return oaidRegistered;
    }

    /**
     * Sets the cached device ID hash.
     *
     * @param hash The device ID hash
     */
    public final void setDeviceIdHash(String hash) {
        // Plain volatile write: other threads see it, but there is no compare-and-set.
        deviceIdHash = hash;
    }

    /**
     * Sets the OAID registration flag.
     *
     * @param value true when OAID has been registered
     */
    public final void setOaidRegistered(boolean value) {
        oaidRegistered = value;
    }
}
