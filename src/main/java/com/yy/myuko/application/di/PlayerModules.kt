package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.feature.videoplayer.orchestrator.di.OrchestratorModule
import com.yy.myuko.shared.data.config.di.ConfigDataModule
import com.yy.myuko.shared.data.core.di.CoreDataModule
import com.yy.myuko.shared.data.player.di.PlayerDataModule
import com.yy.myuko.shared.data.resolve.di.ResolveDataModule

/**
 * 播放器栈 DI module 列表:各播放相关业务域的 domain 与 data module,以及 orchestrator module。
 */
public val playerModules: KoinBootDSL.() -> Unit = {
    modules(
        CoreDataModule,
        ConfigDataModule,
        PlayerDataModule,
        ResolveDataModule,
        OrchestratorModule,
    )
}
