/*
 * Carries a trace header configuration and a span collector into two setup steps. Selector 0 works
 * on a Ktor HttpClientConfig to install the trace header plugin; other selectors configure that
 * plugin's TraceHeaderPluginConfig. invoke casts the single argument to the type the step needs
 * and passes it after the stored config and collector.
 */
package app.telemetry;

import com.yy.myuko.component.telemetry.TelemetryAutoConfigurationKt;
import com.yy.myuko.component.telemetry.TelemetryProperties;
import com.yy.myuko.component.telemetry.trace.TraceHeaderPluginConfig;
import com.yy.myuko.feature.telemetry.collector.trace.SpanCollector;

import io.ktor.client.HttpClientConfig;

import kotlin.jvm.functions.Function1;

public final class TraceHeaderConfigurer implements Function1 {
    // 0 configures the HTTP client, anything else the trace header plugin
    public final int selector;
    public final TelemetryProperties.TraceHeaderConfig config;
    /**
     * Both this and config are final, so every invoke on one instance passes the same collector
     * and config to either step.
     */
    public final SpanCollector collector;

    public TraceHeaderConfigurer(TelemetryProperties.TraceHeaderConfig config, SpanCollector collector, int selector) {
        this.selector = selector;
        this.config = config;
        this.collector = collector;
    }

    @Override
    public final Object invoke(Object input) {
        switch (selector) {
            case 0: {
                HttpClientConfig clientConfig = (HttpClientConfig) input;
                return TelemetryAutoConfigurationKt.installTraceHeaderPlugin(config, collector, clientConfig);
            }
            default: {
                // Any selector other than 0, negative ones included, expects the plugin config.
                // Passing an HttpClientConfig here throws ClassCastException.
                TraceHeaderPluginConfig pluginConfig = (TraceHeaderPluginConfig) input;
                return TelemetryAutoConfigurationKt.configureTraceHeaderPlugin(config, collector, pluginConfig);
            }
        }
    }
}
