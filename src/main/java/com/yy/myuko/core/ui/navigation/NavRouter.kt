package com.yy.myuko.core.ui.navigation

/**
 * 所有路由的标记接口。
 *
 * 路由是 @Serializable 的类或对象，navigation-compose 以其类型作为目的地，以其字段作为参数。
 */
interface NavRouter
