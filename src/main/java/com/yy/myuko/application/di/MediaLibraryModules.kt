package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.media.di.MediaDataModule

/**
 * 媒体库 DI module 列表(mediaLibrary 业务域)。该域的仓库、用例与 ViewModel 在此登记。
 */
public fun KoinBootDSL.mediaLibraryModules() {
    modules(MediaDataModule)
}
