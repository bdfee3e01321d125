/*
 * Builds a Koin auto-configuration whose module registers a file system, a DataStorePath and a
 * DataStoreFactory, each only when missInstances returns true for that type, so an app's own
 * definitions take precedence.
 */
package com.yy.myuko.component.datastore

import com.yy.myuko.component.koin.configuration.KoinAutoConfiguration
import com.yy.myuko.component.koin.configuration.koinAutoConfiguration
import com.yy.myuko.component.koin.configuration.missInstances
import okio.FileSystem
import org.koin.core.qualifier.TypeQualifier

val DataStoreAutoConfiguration: KoinAutoConfiguration = koinAutoConfiguration {
    module {
        // regist dependent
        if (missInstances(TypeQualifier(FileSystem::class))) {
            single { FileSystem.SYSTEM }
        }

        if (missInstances(TypeQualifier(DataStorePath::class))) {
            // platform specific
            single(definition = dataStorePath())
        }

        if (missInstances(TypeQualifier(DataStoreFactory::class))) {
            single {
                // Both arguments are resolved from Koin, so they come from the definitions above
                // or from ones registered elsewhere.
                DataStoreFactory(
                    fileSystem = get(),
                    dataStorePath = get()
                )
            }
        }
    }
}
