/*
 * Holds the settings for a device-fingerprint plugin: an on/off switch, the composer, a bootstrap
 * manager, a stream of bootstrap states and a timeout in milliseconds. Every field is mutable and
 * has no checks, so callers set what they need before the plugin reads it.
 */
package com.yy.myuko.api.secure.fingerprint;

import com.yy.myuko.api.secure.bootstrap.BootstrapManager;
import com.yy.myuko.api.secure.bootstrap.BootstrapState;
import com.yy.myuko.feature.devicefingerprint.DeviceFingerprintComposer;

import kotlinx.coroutines.flow.Flow;

public final class ApiDeviceFingerprintPluginConfig {
    /**
     * Starts switched on, so the plugin is active unless a caller sets this to false.
     */
    private boolean enabled = true;

    private DeviceFingerprintComposer composer;

    private Flow<? extends BootstrapState> bootstrapStateFlow;

    private BootstrapManager bootstrapManager;

    /**
     * Defaults to 10000 ms, which is ten seconds; the setter accepts any long, including zero or
     * negative values.
     */
    private long bootstrapTimeoutMs = 10000;

    public final BootstrapManager getBootstrapManager() {
        return this.bootstrapManager;
    }

    /**
     * The setter takes a flow of any BootstrapState subtype, and this getter casts it to the base
     * type so callers can collect it as plain BootstrapState values.
     */
    @SuppressWarnings("unchecked")
    public final Flow<BootstrapState> getBootstrapStateFlow() {
        return (Flow<BootstrapState>) this.bootstrapStateFlow;
    }

    public final long getBootstrapTimeoutMs() {
        return this.bootstrapTimeoutMs;
    }

    public final DeviceFingerprintComposer getComposer() {
        return this.composer;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setBootstrapManager(BootstrapManager bootstrapManager) {
        this.bootstrapManager = bootstrapManager;
    }

    public final void setBootstrapStateFlow(Flow<? extends BootstrapState> bootstrapStateFlow) {
        this.bootstrapStateFlow = bootstrapStateFlow;
    }

    public final void setBootstrapTimeoutMs(long bootstrapTimeoutMs) {
        this.bootstrapTimeoutMs = bootstrapTimeoutMs;
    }

    public final void setComposer(DeviceFingerprintComposer composer) {
        this.composer = composer;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
