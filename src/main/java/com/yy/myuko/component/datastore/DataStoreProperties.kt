/*
 * Holds the datastore settings; directory defaults to "datastore" when no property supplies it.
 */
package com.yy.myuko.component.datastore

import com.yy.myuko.component.koin.KoinPropInstance

@KoinPropInstance(preKey = "datastore")
data class DataStoreProperties(
    val directory: String = "datastore",
) {
    companion object
}
