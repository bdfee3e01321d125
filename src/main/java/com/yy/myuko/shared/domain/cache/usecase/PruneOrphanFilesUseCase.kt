/*
 * Walks baseDir and deletes every entry that is neither a recorded path nor a directory above one.
 * Paths are compared as strings.
 */
package com.yy.myuko.shared.domain.cache.usecase

import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao
import kotlinx.io.files.Path
import kotlinx.io.files.SystemFileSystem

/**
 * 删掉下载根目录 [baseDir] 里没有任何下载记录指向的文件与目录。
 */
class PruneOrphanFilesUseCase(
    private val dao: VideoDownloadDao,
    private val baseDir: Path,
) {
    suspend operator fun invoke() {
        if (!SystemFileSystem.exists(baseDir)) return
        // Recorded paths go through Path and toString so they take the same form as the listed
        // children they are compared with.
        val kept = dao.listAllLocalPaths().map { Path(it).toString() }
        prune(baseDir, kept)
    }

    /** Keeps a path that is recorded or lies above a recorded one; deletes the rest. */
    private fun prune(dir: Path, kept: List<String>) {
        SystemFileSystem.list(dir).forEach { child ->
            val path = child.toString()
            when {
                path in kept -> Unit
                // The trailing slash keeps prefix matches exact: a recorded "/d/a/1.mp4" descends
                // into "/d/a", but a recorded "/d/ab/x" does not keep "/d/a".
                kept.any { it.startsWith("$path/") } -> prune(child, kept)
                else -> deleteRecursively(child)
            }
        }
    }

    private fun deleteRecursively(path: Path) {
        // Children are deleted first so the directory is empty when it is deleted itself.
        if (SystemFileSystem.metadataOrNull(path)?.isDirectory == true) {
            SystemFileSystem.list(path).forEach(::deleteRecursively)
        }
        // With mustExist = false, a path that is already gone is not an error.
        SystemFileSystem.delete(path, mustExist = false)
    }
}
