/*
 * Applies a captured Koin scope and Ktor logging settings to the LoggingConfig passed to invoke.
 * Kind 0 uses the hotplug client's configureLogging; any other kind uses the default Ktor
 * auto-configuration version. The two targets share a signature, so the same scope and settings
 * work for either client.
 */
package app.startup2;

import com.yy.myuko.component.hotplug.HotplugConfigurationKt;
import com.yy.myuko.component.ktor.KtorAutoConfigurationKt;
import com.yy.myuko.component.ktor.KtorProperties;

import io.ktor.client.plugins.logging.LoggingConfig;

import kotlin.jvm.functions.Function1;

import org.koin.core.scope.Scope;

public final class LoggingConfigurator implements Function1 {
    // 0 configures the hotplug client logging, anything else the default Ktor client logging.
    public final int kind;
    public final Scope scope;
    /**
     * Logging settings handed as is to whichever configureLogging the kind selects.
     */
    public final KtorProperties.Logging logging;

    public LoggingConfigurator(Scope scope, KtorProperties.Logging logging, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.logging = logging;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return HotplugConfigurationKt.configureLogging(this.scope, this.logging, (LoggingConfig) obj);
            default:
                return KtorAutoConfigurationKt.configureLogging(this.scope, this.logging, (LoggingConfig) obj);
        }
    }
}
