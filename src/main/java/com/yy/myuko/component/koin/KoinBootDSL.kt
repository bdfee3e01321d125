package com.yy.myuko.component.koin

import com.yy.myuko.component.koin.configuration.KoinAutoConfiguration
import com.yy.myuko.component.koin.configuration.KoinAutoConfigurationScope
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.KoinAppDeclaration

/**
 * Collects a boot: properties, auto-configurations, modules, extenders and the caller's app
 * declarations. Property writes apply at once, in call order, so a later block overrides an
 * earlier one; the rest is applied by [getAppDeclaration] when Koin starts.
 */
class KoinBootDSL(private val koinBoot: KoinBoot) {
    private val koinProperties = KoinProperties()
    private val autoConfigurations = mutableListOf<KoinAutoConfiguration>()
    private val modules = mutableListOf<Module>()
    private val appDeclarations = mutableListOf<KoinAppDeclaration>()

    fun properties(block: KoinProperties.() -> Unit) {
        koinProperties.block()
    }

    fun properties(values: Map<String, Any>) {
        koinProperties.properties.putAll(values)
    }

    fun autoConfigurations(vararg configurations: KoinAutoConfiguration) {
        autoConfigurations += configurations
    }

    fun modules(vararg modules: Module) {
        this.modules += modules
    }

    fun module(block: Module.() -> Unit) {
        modules += org.koin.dsl.module(moduleDeclaration = block)
    }

    fun extenders(vararg extenders: KoinLifecycleExtender) {
        koinBoot.addExtenders(extenders.toList())
    }

    /** Runs [declaration] on the Koin application after the properties are in place. */
    fun appDeclaration(declaration: KoinAppDeclaration) {
        appDeclarations += declaration
    }

    /**
     * The declaration to start Koin with: logger, properties (also declared as [KoinProperties]
     * under [managedKoinProperties]), the app declarations, the modules, then the
     * auto-configurations by order, which see everything before them.
     */
    fun getAppDeclaration(): KoinAppDeclaration = { configure(this) }

    private fun configure(application: KoinApplication) {
        val appProperties = koinProperties.decodeSection("app", AppProperties.serializer()) ?: AppProperties()
        application.logger(KermitKoinLogger(appProperties.logger.level))
        application.properties(koinProperties.properties.toMap())
        application.koin.declare(koinProperties, managedKoinProperties)
        appDeclarations.forEach { it(application) }
        application.modules(modules)
        val scope = KoinAutoConfigurationScope(application.koin)
        autoConfigurations.sortedBy { it.order }.forEach { configuration ->
            with(configuration) {
                if (scope.match()) scope.configure()
            }
        }
    }
}
