/*
 * Adds the notification domain and data modules, then an inline module that creates the message
 * center, notification, interaction and like view models.
 */
package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.notification.di.NotificationDataModule
import com.yy.myuko.shared.domain.notification.di.NotificationDomainModule
import com.yy.myuko.shared.presentation.screen.interaction.InteractionViewModel
import com.yy.myuko.shared.presentation.screen.interaction.LikeViewModel
import com.yy.myuko.shared.presentation.screen.msg.MsgCenterViewModel
import com.yy.myuko.shared.presentation.screen.notification.NotificationViewModel

/**
 * 通知中心 DI module 列表(notification 业务域):登记 domain 与 data 两个 module。
 */
public val notificationModules: KoinBootDSL.() -> Unit = {
    modules(NotificationDomainModule, NotificationDataModule)
    module {
        // Each factory builds a new view model on every request, taking no constructor
        // dependencies from the graph.
        factory { MsgCenterViewModel() }
        factory { NotificationViewModel() }
        factory { InteractionViewModel() }
        factory { LikeViewModel() }
    }
}
