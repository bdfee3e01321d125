package com.yy.myuko.shared.domain.auth.error

import com.yy.myuko.business.base.error.GenericError

/**
 * 登录领域错误。
 */
sealed class LoginError(val message: String) {
    /** 邮箱为空。 */
    object EmptyEmail : LoginError("请输入邮箱")
    /** 密码为空。 */
    object EmptyPassword : LoginError("请输入密码")
    /** 账号密码错误。 */
    object WrongPassword : LoginError("邮箱或密码错误")
    /** 加密密钥不可用。 */
    data class EncryptKeyUnavailable(private val cause: GenericError) :
        LoginError("获取加密密钥失败，请稍后重试")

    /** 其他领域错误透传。 */
    data class Generic(private val error: GenericError) : LoginError(error.message)
}
