package com.yy.myuko.application.di

import android.content.Context
import com.yy.myuko.application.R
import com.yy.myuko.application.download.DownloadForegroundExtender
import com.yy.myuko.business.videodownload.legacy.AndroidLegacyDownloadSource
import com.yy.myuko.business.videodownload.legacy.LegacyDownloadSource
import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.feature.videoplayer.player.MyukoExoPlayerMediampPlayer
import com.yy.myuko.feature.videoplayer.ui.pip.PipActionIconKey
import com.yy.myuko.feature.videoplayer.ui.pip.PipIconResolverRegistry
import kotlin.coroutines.CoroutineContext
import org.tallator.mediamp.MediampPlayer

/**
 * The Android platform modules. The PiP resolver is installed as soon as this
 * block runs, while the definitions below are built on demand.
 */
public val platformModules: KoinBootDSL.() -> Unit = {
    // PiP 图标解析器注册
    installPipIconResolver()
    extenders(DownloadForegroundExtender())
    module {
        // player 是 factory:每次注入都新建实例,协程上下文由调用方参数传入。
        factory<MediampPlayer> { (context: CoroutineContext) ->
            MyukoExoPlayerMediampPlayer(get<Context>(), context)
        }
        // Unlike the player factory, a single AndroidLegacyDownloadSource serves every injection.
        single<LegacyDownloadSource> { AndroidLegacyDownloadSource(get<Context>()) }
    }
}

/** 注册 PiP 操作按钮 [PipActionIconKey] → Android res drawable id 映射。 */
private fun installPipIconResolver() {
    // The when has no else branch, so adding a PipActionIconKey value stops compiling until it is
    // mapped to a drawable here.
    PipIconResolverRegistry.install { key ->
        when (key) {
            PipActionIconKey.Rewind -> R.drawable.ic_rollback_10s
            PipActionIconKey.Play -> R.drawable.ic_play
            PipActionIconKey.Pause -> R.drawable.ic_pause
            PipActionIconKey.FastForward -> R.drawable.ic_fast_forward_10s
            PipActionIconKey.Close -> R.drawable.ic_close
        }
    }
}
