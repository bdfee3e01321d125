package com.yy.myuko.shared.presentation.screen.auth.mapper

import com.yy.myuko.shared.domain.auth.model.LoginAccountType
import com.yy.myuko.shared.domain.auth.model.LoginInput
import com.yy.myuko.shared.domain.auth.model.RegisterInput
import com.yy.myuko.shared.presentation.screen.auth.AuthSubmitRequest

/** Accounts sign in by e-mail address. */
fun AuthSubmitRequest.Login.toLoginInput(): LoginInput =
    LoginInput(account = account.trim(), password = password, accountType = LoginAccountType.Email)

/** A blank invitation code is sent as none; no nickname is asked for at registration. */
fun AuthSubmitRequest.Register.toRegisterInput(): RegisterInput =
    RegisterInput(
        email = email.trim(),
        captcha = captcha.trim(),
        password = password,
        confirmPassword = confirmPassword,
        nickname = null,
        invitationCode = invitationCode.trim().ifBlank { null },
    )
