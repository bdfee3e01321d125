/*
 * Supplies the Android Koin definition for DataStorePath: the directory comes from the
 * datastore.directory property, falls back to the DataStoreProperties default, and is resolved
 * under the context's data directory.
 */
package com.yy.myuko.component.datastore

import android.content.Context
import com.yy.myuko.core.io.toFile
import com.yy.myuko.core.system.files
import okio.Path.Companion.toOkioPath
import org.koin.core.definition.Definition

internal fun dataStorePath(): Definition<DataStorePath> = {
    val context = get<Context>()
    val directory = getKoin().getProperty<String>("datastore.directory") ?: DataStoreProperties().directory
    // resolved under the app's data directory
    DataStorePath {
        context.files.dataDir.toFile().toOkioPath().resolve(directory)
    }
}
