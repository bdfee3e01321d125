package com.yy.myuko.component.koin.configuration

import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier

/**
 * A component's default definitions, applied after the app's own modules are loaded. Lower
 * [order] runs first; [configure] runs only when [match] passes.
 */
interface KoinAutoConfiguration {
    val order: Int

    fun KoinAutoConfigurationScope.match(): Boolean

    fun KoinAutoConfigurationScope.configure()
}

/**
 * What an auto-configuration sees: the started [koin], and [module] to add definitions. Each
 * module is built and loaded at once, so checks inside its block see only what was loaded before.
 */
class KoinAutoConfigurationScope(val koin: Koin) {

    fun module(block: Module.() -> Unit) {
        koin.loadModules(listOf(org.koin.dsl.module(moduleDeclaration = block)))
    }
}

/**
 * True when Koin has no definition for any of [qualifiers]: a [TypeQualifier] matches a
 * definition of that type (primary or bound), any other qualifier a definition under it.
 */
@OptIn(KoinInternalApi::class)
fun KoinAutoConfigurationScope.missInstances(vararg qualifiers: Qualifier): Boolean {
    val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }
    return qualifiers.none { qualifier ->
        definitions.any { definition ->
            if (qualifier is TypeQualifier) {
                definition.primaryType == qualifier.type || qualifier.type in definition.secondaryTypes
            } else {
                definition.qualifier == qualifier
            }
        }
    }
}

/**
 * Holder for the qualifiers the components bind under; each component adds its own as
 * extension properties (e.g. KoinBootQualifiers.ktorJsonQualifier).
 */
object KoinBootQualifiers
