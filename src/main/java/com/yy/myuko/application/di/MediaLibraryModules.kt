package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.media.di.MediaDataModule
import com.yy.myuko.shared.presentation.screen.history.HistoryViewModel

/**
 * 媒体库 DI module 列表(mediaLibrary 业务域)。该域的仓库、用例与 ViewModel 在此登记。
 */
public fun KoinBootDSL.mediaLibraryModules() {
    modules(MediaDataModule)
    // 播放记录页(本地与云端合并的播放历史)
    module { factory { HistoryViewModel() } }
}
