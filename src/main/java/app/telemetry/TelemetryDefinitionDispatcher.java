/*
 * Provides one of two Koin telemetry definitions as a two-argument function that carries the
 * TelemetryProperties used to build it. invoke casts the Koin Scope and ParametersHolder and
 * passes them, after the properties, to the chosen static provider.
 */
package app.telemetry;

import com.yy.myuko.component.telemetry.TelemetryAutoConfigurationKt;
import com.yy.myuko.component.telemetry.TelemetryProperties;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TelemetryDefinitionDispatcher implements Function2 {
    // Chooses which Koin definition this instance provides
    public final int selector;
    public final TelemetryProperties properties;

    public TelemetryDefinitionDispatcher(TelemetryProperties properties, int selector) {
        this.selector = selector;
        this.properties = properties;
    }

    @Override
    public final Object invoke(Object scopeArg, Object holderArg) {
        int selectorValue = selector;
        // Both casts happen before the switch, so a wrong argument type fails the same way
        // whichever provider is selected.
        Scope scope = (Scope) scopeArg;
        ParametersHolder holder = (ParametersHolder) holderArg;
        switch (selectorValue) {
            case 0:
                return TelemetryAutoConfigurationKt.provideTelemetryDefinition(properties, scope, holder);
            default:
                // Selectors other than 0, negative ones included, provide the telemetry factory.
                return TelemetryAutoConfigurationKt.provideTelemetryFactory(properties, scope, holder);
        }
    }
}
