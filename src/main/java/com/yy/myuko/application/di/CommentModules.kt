package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL

/**
 * 评论 DI module 列表(comment 业务域)。该域的仓库、用例与 ViewModel 在此登记。
 */
public fun KoinBootDSL.commentModules() {
}
