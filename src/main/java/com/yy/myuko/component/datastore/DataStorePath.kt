package com.yy.myuko.component.datastore

import okio.Path

/**
 * Where data stores keep their files; each store file is resolved under [producePath].
 */
fun interface DataStorePath {
    fun producePath(): Path
}
