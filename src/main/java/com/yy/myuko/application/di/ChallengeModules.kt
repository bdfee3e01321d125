/*
 * Adds the challenge domain and data modules to the boot DSL; this file declares no definitions of
 * its own.
 */
package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.challenge.di.ChallengeDataModule
import com.yy.myuko.shared.domain.challenge.di.ChallengeDomainModule

/**
 * 人机验证 DI module 列表(challenge 业务域):滑块验证码用例、验证浮层与 419 处理,以及验证码接口。
 */
public fun KoinBootDSL.challengeModules() {
    modules(ChallengeDomainModule, ChallengeDataModule)
}
