/*
 * Supplies the download root directory as a lazily built Koin single, creating it on disk the
 * first time it is resolved.
 */
package com.yy.myuko.application.di

import android.content.Context
import com.yy.myuko.core.system.files
import kotlinx.io.files.Path
import kotlinx.io.files.SystemFileSystem
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * 媒体目录 DI：提供名为 `videoBaseDownloadDir` 的下载根目录 [Path]，首次解析时确保目录已创建。
 */
public val MediaPathsModule: Module = module {
    single<Path>(named("videoBaseDownloadDir")) {
        get<Context>()
            .files.defaultBaseMediaCacheDir
            .apply {
                // mustCreate = false lets an already existing directory pass without error.
                SystemFileSystem.createDirectories(this, mustCreate = false)
            }
    }
}
