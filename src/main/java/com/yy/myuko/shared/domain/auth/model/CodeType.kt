package com.yy.myuko.shared.domain.auth.model

/**
 * What a verification code is for; the server sends a different mail for each.
 */
enum class CodeType {
    Register,
    BindEmail,
    ResetPassword,
}
