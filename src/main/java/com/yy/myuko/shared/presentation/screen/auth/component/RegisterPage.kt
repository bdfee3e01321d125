/*
 * Renders the register form as an extension on AuthScreenWidgets. Field text lives in
 * TextFieldState objects owned by the caller, and every action leaves through a callback. The only
 * local state is whether the e-mail suffix dropdown is open. The chosen suffix comes back from the
 * caller as emailSuffix after onSelectSuffix reports an index into emailSuffixes. The code
 * button's label and clickability follow sendCodeUiState, and the password placeholder shows the
 * length range from passwordPolicy.
 */
package com.yy.myuko.shared.presentation.screen.auth.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.domain.auth.model.PasswordPolicy
import com.yy.myuko.shared.presentation.screen.auth.AuthScreenWidgets
import com.yy.myuko.shared.presentation.screen.auth.SendCodeUiState
import com.yy.myuko.shared.presentation.widget.InputTextField
import com.yy.myuko.shared.presentation.widget.UniversalButton

/**
 * The register form: e-mail name with a chosen suffix, the mailed code (button counts down while
 * [sendCodeUiState] is a cooldown), password twice and a nickname.
 */
@Composable
fun AuthScreenWidgets.RegisterPage(
    email: TextFieldState,
    password: TextFieldState,
    confirmPassword: TextFieldState,
    captcha: TextFieldState,
    nickname: TextFieldState,
    sendCodeUiState: SendCodeUiState,
    emailSuffix: String,
    emailSuffixes: List<String>,
    passwordPolicy: PasswordPolicy,
    isSubmitting: Boolean,
    onSelectSuffix: (Int) -> Unit,
    onSendCaptcha: () -> Unit,
    toLogin: () -> Unit,
    onRegister: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // remember keeps the menu flag only while the page stays in composition; it starts closed
    // again when the page re-enters. Tapping the suffix link opens the menu, and a pick or a
    // dismiss closes it.
    var suffixMenuOpen by remember { mutableStateOf(false) }
    Column(verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.large)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            InputTextField(
                state = email,
                modifier = Modifier.weight(1f),
                placeholder = "请输入邮箱",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            )
            // The Box anchors the DropdownMenu to the suffix link, so the menu opens at the link's
            // position.
            Box {
                AuthLink(emailSuffix) { suffixMenuOpen = true }
                DropdownMenu(expanded = suffixMenuOpen, onDismissRequest = { suffixMenuOpen = false }) {
                    // Each item reports its position, not its text. The caller maps the index back
                    // into emailSuffixes, so both sides must use the same list order. An empty
                    // list gives an empty menu.
                    emailSuffixes.forEachIndexed { index, suffix ->
                        DropdownMenuItem(text = { Text(suffix) }, onClick = {
                            suffixMenuOpen = false
                            onSelectSuffix(index)
                        })
                    }
                }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            InputTextField(state = captcha, modifier = Modifier.weight(1f), placeholder = "请输入邮箱验证码")
            // The checks run in order. Cooldown shows the remaining seconds (42 gives "42s").
            // Sending and Ready.ReSend each have their own label. Any other state, such as
            // Ready.Idle, falls to the first-time label.
            val codeLabel = when (sendCodeUiState) {
                is SendCodeUiState.Cooldown -> "${sendCodeUiState.remainingSeconds}s"
                is SendCodeUiState.Sending -> "发送中"
                is SendCodeUiState.Ready.ReSend -> "重新发送"
                else -> "获取验证码"
            }
            // Only a Ready state takes taps. During Sending and Cooldown the label stays visible
            // but clicks are ignored, so a second code cannot be requested while one is under way.
            Text(
                text = codeLabel,
                modifier = Modifier.clickable(enabled = sendCodeUiState is SendCodeUiState.Ready, onClick = onSendCaptcha),
                color = MyukoTheme.colorScheme.brandColor,
            )
        }
        // The placeholder states the allowed length from passwordPolicy: minLength 6 and maxLength
        // 20 give a 6-20 hint. It is only a hint, and no length check happens here.
        InputTextField(
            state = password,
            modifier = Modifier.fillMaxWidth(),
            placeholder = "请输入${passwordPolicy.minLength}-${passwordPolicy.maxLength}位密码",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        )
        // confirmPassword is only collected here. Comparing it with password is left to whoever
        // handles onRegister.
        InputTextField(
            state = confirmPassword,
            modifier = Modifier.fillMaxWidth(),
            placeholder = "请再次输入密码",
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        )
        InputTextField(state = nickname, modifier = Modifier.fillMaxWidth(), placeholder = "请输入昵称（选填）")
        // Clears focus first and then hands off to onRegister, in the same order as the login
        // button.
        UniversalButton(
            modifier = Modifier.fillMaxWidth(),
            loading = isSubmitting,
            onClick = {
                focusManager.clearFocus()
                onRegister()
            },
        ) { Text("注册", color = MyukoTheme.colorScheme.textAndIconColorAnti) }
        AuthLink("已有账号，去登录", toLogin)
    }
}
