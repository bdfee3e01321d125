/*
 * Finds completed parts whose localPath no longer exists and deletes their records, then removes
 * tasks left without parts.
 */
package com.yy.myuko.shared.domain.cache.usecase

import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao
import kotlinx.io.files.Path
import kotlinx.io.files.SystemFileSystem

/**
 * 删掉文件已不在的已完成缓存：目录缺失的分集记录被删除，分集删空的任务随之删除。
 */
class PruneMissingCachesUseCase(
    private val dao: VideoDownloadDao,
) {
    suspend operator fun invoke() {
        dao.listCompletedParts()
            .filterNot { SystemFileSystem.exists(Path(it.localPath)) }
            .forEach { part ->
                dao.deletePart(part)
                // This is checked after each deletion, so a task is removed as soon as its last
                // part is deleted.
                if (dao.getPartsForTask(part.vid).isEmpty()) dao.deleteTaskByVid(part.vid)
            }
    }
}
