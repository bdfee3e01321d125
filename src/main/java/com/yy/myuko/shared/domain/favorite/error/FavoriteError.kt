/*
 * Models favorite failures as a closed set in which every case supplies a display message, so a
 * `when` over FavoriteError needs no else branch.
 */
package com.yy.myuko.shared.domain.favorite.error

import com.yy.myuko.business.base.error.GenericError

sealed interface FavoriteError {
    val message: String

    data class Generic(private val error: GenericError) : FavoriteError {
        override val message: String = error.message
    }

    /**
     * Places the private reason after a fixed prefix.
     */
    data class NetworkFailed(private val reason: String) : FavoriteError {
        override val message: String = "收藏请求失败：${reason}"
    }

    data object UserNotLoggedIn : FavoriteError {
        override val message: String = "请先登录"
    }
}
