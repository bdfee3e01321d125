/*
 * Binds an exporter and a TraceData at construction. When invoked with a Sentry Scope, it passes
 * all three to a static setup function on SentryTelemetryExporter: kind 0 selects
 * configureTraceScope, and any other kind selects configureErrorScope.
 */
package app.dispatch3;

import com.yy.myuko.feature.telemetry.exporter.SentryTelemetryExporter;
import com.yy.myuko.feature.telemetry.model.TraceData;

import io.sentry.kotlin.multiplatform.Scope;

import kotlin.jvm.functions.Function1;

/** Lambda -> Function1 kapsayici; kind hangi scope ayarinin cagrilacagini secer. */
public final class TelemetryScopeInvoker implements Function1 {
    public final int kind;
    public final SentryTelemetryExporter exporter;
    public final TraceData data;

    public TelemetryScopeInvoker(SentryTelemetryExporter exporter, TraceData data, int kind) {
        this.kind = kind;
        this.exporter = exporter;
        this.data = data;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                TraceData d = data;
                // arg must be an io.sentry.kotlin.multiplatform Scope, or the cast throws
                // ClassCastException.
                Scope s = (Scope) arg;
                return SentryTelemetryExporter.configureTraceScope(exporter, d, s);
            }
            default: {
                TraceData d = data;
                Scope s = (Scope) arg;
                return SentryTelemetryExporter.configureErrorScope(exporter, d, s);
            }
        }
    }
}
