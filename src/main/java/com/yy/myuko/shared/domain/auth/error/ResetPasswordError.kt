package com.yy.myuko.shared.domain.auth.error

import com.yy.myuko.business.base.error.GenericError

/**
 * 重置密码领域错误。
 */
sealed class ResetPasswordError(val message: String) {
    /** 邮箱为空。 */
    object EmptyEmail : ResetPasswordError("请输入邮箱")
    /** 原密码为空。 */
    object EmptyOldPassword : ResetPasswordError("请输入原密码")
    /** 新密码为空。 */
    object EmptyPassword : ResetPasswordError("请输入新密码")
    /** 确认密码为空。 */
    object EmptyConfirmPassword : ResetPasswordError("请输入确认密码")
    /** 验证码为空。 */
    object EmptyVerifyCode : ResetPasswordError("请输入邮箱验证码")
    /** 两次密码不一致。 */
    object PasswordMismatch : ResetPasswordError("两次输入的密码不一致")
    /** 新密码不能与旧密码相同。 */
    object SameAsOldPassword : ResetPasswordError("新密码不能与旧密码相同")
    /** 密码不能包含空格。 */
    object PasswordContainsSpace : ResetPasswordError("密码不能包含空格")
    /** 密码长度不足。 */
    data class PasswordTooShort(private val min: Int) : ResetPasswordError("密码长度不能小于${min}位")
    /** 密码长度超限。 */
    data class PasswordTooLong(private val max: Int) : ResetPasswordError("密码长度不能超过${max}位")
    /** 密码缺少字母。 */
    object PasswordMissingLetter : ResetPasswordError("密码必须包含字母")
    /** 密码缺少数字。 */
    object PasswordMissingNumber : ResetPasswordError("密码必须包含数字")
    /** 密码缺少特殊字符。 */
    object PasswordMissingSpecial : ResetPasswordError("密码必须包含特殊字符")
    /** 加密密钥不可用。 */
    data class EncryptKeyUnavailable(private val cause: GenericError) :
        ResetPasswordError("获取加密密钥失败，请稍后重试")

    /** 其他领域错误透传。 */
    data class Generic(private val error: GenericError) : ResetPasswordError(error.message)
}
