package com.yy.myuko.feature.storagemanager

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.io.files.Path

/**
 * Free-space checks and deletion for downloads kept under [downloadRoot]. [cacheRoot], when
 * given, is space that clearing the cache would give back (reported as reclaimable).
 */
class StorageManager(
    private val downloadRoot: Path,
    private val cacheRoot: Path? = null,
) {

    /** [SpaceCheckResult.Sufficient] when the volume of [downloadRoot] has [requiredBytes] free. */
    fun checkSpace(requiredBytes: Long): SpaceCheckResult {
        val root = File(downloadRoot.toString()).apply { mkdirs() }
        val available = root.usableSpace
        if (available >= requiredBytes) return SpaceCheckResult.Sufficient.INSTANCE
        val reclaimable = cacheRoot?.let { sizeOf(File(it.toString())) } ?: 0L
        return SpaceCheckResult.Insufficient(requiredBytes, available, reclaimable)
    }

    /** Deletes [path] and, for a directory, everything under it; a missing path is no error. */
    suspend fun deleteRecursively(path: Path) {
        withContext(Dispatchers.IO) { File(path.toString()).deleteRecursively() }
    }

    private fun sizeOf(file: File): Long = file.walkBottomUp().filter { it.isFile }.sumOf { it.length() }
}
