/*
 * Interface for reading device, app, screen, locale and network details as plain values;
 * implementations decide how each one is obtained.
 */
package com.yy.myuko.feature.deviceinfo;

public interface DeviceProvider {
    /**
     * Gets the device identifier.
     */
    String getDeviceId();
    String getAppVersion();
    String getOs();
    String getDeviceName();
    String getOsVersion();
    String getPackageName();
    /**
     * The version code is a long, unlike the string returned by getAppVersion.
     */
    long getAppVersionCode();
    String getAppSignatureSha256();
    String getDeviceModel();
    String getHotplugVersion();
    int getScreenWidth();
    int getScreenHeight();
    String getTimeZone();
    String getNetworkType();
    String getLanguage();
    int getDeviceType();
    String getPlatform();
}
