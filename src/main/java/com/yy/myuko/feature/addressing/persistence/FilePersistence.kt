/*
 * Persists byte arrays as files under a base directory, one file per key. A key's '/' or '\'
 * separators become nested subdirectories beneath that directory. The constructor creates the base
 * directory, so later calls can assume it exists. store writes through a temporary sibling and
 * then moves it into place, while load and remove resolve the same path.
 */
package com.yy.myuko.feature.addressing.persistence

import com.yy.myuko.feature.addressing.Persistence
import kotlinx.io.buffered
import kotlinx.io.readByteArray
import kotlinx.io.files.FileSystem
import kotlinx.io.files.Path
import kotlinx.io.files.SystemFileSystem

class FilePersistence(
    private val baseDir: Path,
    private val fs: FileSystem = SystemFileSystem,
) : Persistence {
    init {
        fs.createDirectories(baseDir, mustCreate = false)
    }

    private fun pathFor(key: String): Path {
        // A segment of exactly ".." fails with IllegalArgumentException, so "a/../b" is rejected
        // while "a..b" is accepted.
        require(".." !in key.split(*charArrayOf('/', '\\'))) { "key contains path traversal: $key" }
        // Empty segments are dropped, so "/a//b" maps to baseDir/a/b, and an empty key resolves to
        // baseDir itself.
        val segments = key.split('/', '\\').filter { it.isNotEmpty() }
        var p = baseDir
        for (seg in segments) p = Path(p, seg)
        return p
    }

    override fun store(
        key: String,
        value: ByteArray,
    ) {
        val target = pathFor(key)
        target.parent?.let { fs.createDirectories(it, mustCreate = false) }
        // Write to a temporary sibling first, then move it into place atomically
        val tmp = Path(target.parent ?: baseDir, "${target.name}.tmp")
        fs.sink(tmp, append = false).buffered().use { sink ->
            sink.write(value)
        }
        fs.atomicMove(tmp, target)
    }

    override fun load(key: String): ByteArray? {
        val p = pathFor(key)
        // A missing file yields null rather than an exception.
        if (!fs.exists(p)) return null
        return fs.source(p).buffered().use { it.readByteArray() }
    }

    override fun remove(key: String) {
        fs.delete(pathFor(key), mustExist = false)
    }
}
