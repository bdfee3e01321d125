/*
 * Renders the login form as an extension on AuthScreenWidgets. It has two fields bound to
 * TextFieldState objects owned by the caller, a submit button and two links, and it holds the
 * AuthLink helper that the register form also uses. The composable keeps no state of its own: text
 * lives in the passed states, and every action leaves through a callback, so the caller decides
 * what login, register and forgot-password do.
 */
package com.yy.myuko.shared.presentation.screen.auth.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.screen.auth.AuthScreenWidgets
import com.yy.myuko.shared.presentation.widget.InputTextField
import com.yy.myuko.shared.presentation.widget.UniversalButton

/** E-mail and password, the login button, and links to register and to the forgotten password. */
@Composable
fun AuthScreenWidgets.LoginPage(
    account: TextFieldState,
    password: TextFieldState,
    isSubmitting: Boolean,
    toRegister: () -> Unit,
    toForgetPassword: () -> Unit,
    onLogin: () -> Unit,
) {
    // Read during composition so the button's click lambda can use it. Clearing focus before
    // onLogin takes focus off the text fields, which ends editing before the caller reads the
    // states.
    val focusManager = LocalFocusManager.current
    Column(verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.large)) {
        // The account field asks for the e-mail keyboard. The typed text stays in account, where
        // the onLogin handler can read it.
        InputTextField(
            state = account,
            modifier = Modifier.fillMaxWidth(),
            placeholder = "请输入邮箱",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        )
        // KeyboardType.Password only chooses the keyboard. Any masking of the text is up to
        // InputTextField.
        InputTextField(
            state = password,
            modifier = Modifier.fillMaxWidth(),
            placeholder = "请输入密码",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        )
        // loading mirrors isSubmitting from the caller. Whether a loading button ignores taps is
        // decided inside UniversalButton, so this composable adds no guard of its own against
        // repeated taps.
        UniversalButton(
            modifier = Modifier.fillMaxWidth(),
            loading = isSubmitting,
            onClick = {
                focusManager.clearFocus()
                onLogin()
            },
        ) { Text("登录", color = MyukoTheme.colorScheme.textAndIconColorAnti) }
        // SpaceBetween puts the register link at the start of the row and the forgot-password link
        // at the end.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            AuthLink("注册账号", toRegister)
            AuthLink("忘记密码？", toForgetPassword)
        }
    }
}

/**
 * Brand-coloured text that runs onClick when tapped. It has no enabled flag, so it always
 * responds. It is internal so the register page in this package can reuse it for the suffix picker
 * and the back-to-login link.
 */
@Composable
internal fun AuthLink(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier.clickable(onClick = onClick),
        style = MyukoTheme.typography.bodyMedium,
        color = MyukoTheme.colorScheme.brandColor,
    )
}
