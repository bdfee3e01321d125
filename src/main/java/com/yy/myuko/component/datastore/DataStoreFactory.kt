/*
 * Creates DataStore instances backed by OkioStorage, one per resolved file path. The cache lives
 * in the companion object, so every factory instance shares it. A later create call for the same
 * path returns the first store and ignores the new serializer and scope.
 */
package com.yy.myuko.component.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.core.okio.OkioSerializer
import androidx.datastore.core.okio.OkioStorage
import co.touchlab.kermit.Logger
import com.yy.myuko.core.platform.logger
import kotlinx.coroutines.CoroutineScope
import okio.FileSystem

class DataStoreFactory internal constructor(
    private val fileSystem: FileSystem,
    private val dataStorePath: DataStorePath,
) {
    private val logger: Logger = logger("DataStoreFactory")

    private companion object {
        private val cache = mutableMapOf<String, Any>()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> create(
        fileName: String,
        serializer: OkioSerializer<T>,
        scope: CoroutineScope,
    ): DataStore<T> {
        val path = dataStorePath.producePath().resolve(fileName)
        val pathString = path.toString()
        logger.i { "create: $path, isHas = ${pathString in cache}" }
        // On a miss, the new store is put into the cache under the path string, so two calls with
        // fileName "settings.json" share one store.
        return (cache[pathString] ?: androidx.datastore.core.DataStoreFactory.create(
            storage = OkioStorage(
                fileSystem = fileSystem,
                serializer = serializer,
                producePath = { path }
            ),
            scope = scope
        )
            .also { cache[pathString] = it }
                )
            as DataStore<T>
    }
}
