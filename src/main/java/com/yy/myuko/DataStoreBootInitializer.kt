package com.yy.myuko

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.component.datastore.DataStoreAutoConfiguration

/**
 * Registers the DataStore defaults: file system, store directory and factory.
 */
fun KoinBootDSL.dataStoreBootInitializer() {
    autoConfigurations(DataStoreAutoConfiguration)
}
