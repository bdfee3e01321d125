package com.yy.myuko.shared.domain.auth.model

/**
 * The kind of account name a login uses.
 */
enum class LoginAccountType {
    Email,
    Username,
}
