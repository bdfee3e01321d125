package com.yy.myuko.application.profile

import com.yy.myuko.component.koin.KoinBootDSL

/**
 * 个人资料功能自身的 module 集合（与 application.di 的 profileModules 分开登记）。
 */
fun KoinBootDSL.profileModules() {
}

/**
 * 个人资料功能的属性配置；在默认属性之后、调用方配置块之前登记。
 */
fun KoinBootDSL.profileProperties() {
}
