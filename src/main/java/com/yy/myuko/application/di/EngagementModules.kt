/*
 * Adds the engagement domain and data modules to the boot DSL; no definitions are declared in this
 * file.
 */
package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.engagement.di.EngagementDataModule
import com.yy.myuko.shared.domain.engagement.di.EngagementDomainModule

/**
 * 互动计数 DI module 列表(engagement 业务域)。该域的仓库、用例与 ViewModel 在此登记。
 */
public fun KoinBootDSL.engagementModules() {
    modules(EngagementDomainModule, EngagementDataModule)
}
