/*
 * Fills the Koin Module passed to invoke, using the auto-configuration scope captured at
 * construction. Kind 0 routes to DataStore module setup; any other kind routes to multiplatform
 * settings setup. Both targets receive the same scope as their first argument, so one scope can
 * drive several loaders.
 */
package app.koin.setup;

import com.yy.myuko.component.datastore.DataStoreAutoConfigurationKt;
import com.yy.myuko.component.koin.configuration.KoinAutoConfigurationScope;
import com.yy.myuko.component.multiplatformsettings.MultiplatformSettingsAutoConfigurationKt;

import kotlin.jvm.functions.Function1;

public final class ModuleLoader implements Function1 {
    // Selects which module definition this instance forwards to.
    public final int kind;
    /**
     * Shared by reference with the configuration function; it is neither copied nor altered here.
     */
    public final KoinAutoConfigurationScope scope;

    public ModuleLoader(KoinAutoConfigurationScope scope, int kind) {
        this.kind = kind;
        this.scope = scope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return DataStoreAutoConfigurationKt.configureDataStoreModule(this.scope, (org.koin.core.module.Module) obj);
            default:
                return MultiplatformSettingsAutoConfigurationKt.configureSettingsModule(this.scope, (org.koin.core.module.Module) obj);
        }
    }
}
