/*
 * Shows a login and register screen whose layout comes from a dynamic component tree rather than
 * fixed composables. AuthScreen owns an AuthViewModel and an EventRouter, and renders
 * AuthScreenComponentNode through its invoke extension with a registry of component types, the
 * current ui state bound under "authState", and the router. Widget events travel through the
 * router back to AuthScreen, which either navigates or dispatches the event to the view model.
 * View model side effects come back as navigation or toasts. AuthScaffold keeps the typed text
 * itself and switches between the login and register pages according to state.currentTab.
 */
package com.yy.myuko.shared.presentation.screen.auth

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.layout.MyukoWindowInsets
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.core.ui.foundation.widgets.toast.showSucceedIfTrue
import com.yy.myuko.feature.dynamiclayout.composer.ComponentBuilder
import com.yy.myuko.feature.dynamiclayout.event.EventRouter
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.ComponentTypes
import com.yy.myuko.feature.dynamiclayout.models.invoke
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.AuthBackgroundIcon
import com.yy.myuko.shared.presentation.res.icon.Return
import com.yy.myuko.shared.presentation.screen.auth.component.AuthTitle
import com.yy.myuko.shared.presentation.screen.auth.component.LoginPage
import com.yy.myuko.shared.presentation.screen.auth.component.RegisterPage
import com.yy.myuko.shared.presentation.widget.dynamic.BackgroundBox
import com.yy.myuko.shared.presentation.widget.dynamic.GradientColorBackgroundBox

@Composable
fun AuthScreen(
    initialTab: AuthTabUiState = AuthTabUiState.Login,
    onAuthSuccess: () -> Unit,
    onBack: () -> Unit = {},
    toForgetPassword: () -> Unit = {},
) {
    val model: AuthViewModel = viewModel { AuthViewModel() }
    val uiState by model.stateCollectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    val router = remember { EventRouter() }
    // rememberUpdatedState is needed because handleBack is captured once by the
    // LaunchedEffect(Unit) collector below; without it a NavigatePopBack event would see the tab
    // from the first composition and could leave the screen while the register tab is showing.
    val currentTab by rememberUpdatedState(uiState.currentTab)

    // On the register tab, back returns to the login tab instead of leaving the screen
    val handleBack: () -> Unit = {
        if (currentTab == AuthTabUiState.Register) {
            model.dispatchAction(AuthAction.SelectTab(AuthTabUiState.Login))
        } else {
            onBack()
        }
    }

    // System back follows the same rule as the on-screen return icon, since that icon sends
    // NavigatePopBack, which also ends up in handleBack.
    BackHandler(onBack = handleBack)

    // This reruns whenever initialTab changes, but a Login value dispatches nothing, so whatever
    // tab the view model already holds stays selected.
    LaunchedEffect(initialTab) {
        if (initialTab != AuthTabUiState.Login) {
            model.dispatchAction(AuthAction.SelectTab(initialTab))
        }
    }

    // Keyed on the view model instance, so one collector lives for as long as that model stays in
    // this composition. Each effect is mapped to a navigation callback or a toast.
    LaunchedEffect(model) {
        model.sideEffects.collect {
            when (it) {
                is AuthEffect.NavigateToMain -> onAuthSuccess()
                is AuthEffect.ShowMessage -> toaster.showSucceedIfTrue(it.message, it.succeed)
            }
        }
    }

    LaunchedEffect(Unit) {
        // The two navigation events are handled here, any AuthAction is forwarded unchanged to the
        // view model, and every other event type is dropped.
        router.collectAll().collect { event ->
            when (event) {
                AuthUiEvent.NavigatePopBack -> handleBack()
                AuthUiEvent.ForgetPasswordClicked -> toForgetPassword()
                is AuthAction -> model.dispatchAction(event)
                else -> Unit
            }
        }
    }

    // The registry block lists the component types the tree may use. The content block exposes
    // uiState to the tree under the key "authState", which is how AuthScaffold's state parameter
    // gets filled.
    AuthScreenComponentNode.invoke(
        registry = {
            AuthScaffold()
            AuthBackgroundIcon()
            AuthTitle()
            BackgroundBox()
        },
        content = { "authState" infixSet uiState },
        eventRouter = router,
    )
}

@Composable
fun AuthBackgroundIcon() {
    val iconColor = MyukoTheme.colorScheme.textAndIconColorBg
    // The vector is rebuilt only when the theme colour changes, not on every recomposition.
    val imageVector = remember(iconColor) { AppIcons.AuthBackgroundIcon(iconColor) }
    Icon(
        imageVector = imageVector,
        contentDescription = "AuthBackgroundIcon",
        tint = MyukoTheme.colorScheme.bgColorPage,
    )
}

@Composable
fun AuthScaffold(
    backgroundBox: @Composable () -> Unit,
    icon: @Composable () -> Unit,
    loginSection: @Composable () -> Unit,
    registerSection: @Composable () -> Unit,
    state: AuthUiState,
    onUiEvent: (AuthUiEvent) -> Unit = {},
    onAction: (AuthAction) -> Unit = {},
) {
    // All seven fields are created no matter which tab is showing, so switching tabs keeps each
    // page's input. TextFieldState.Saver lets the text survive configuration changes and
    // saved-state restoration.
    val loginAccount = rememberSaveable(saver = TextFieldState.Saver) { TextFieldState() }
    val loginPassword = rememberSaveable(saver = TextFieldState.Saver) { TextFieldState() }
    val registerEmail = rememberSaveable(saver = TextFieldState.Saver) { TextFieldState() }
    val registerPassword = rememberSaveable(saver = TextFieldState.Saver) { TextFieldState() }
    val registerConfirmPassword = rememberSaveable(saver = TextFieldState.Saver) { TextFieldState() }
    val registerCaptcha = rememberSaveable(saver = TextFieldState.Saver) { TextFieldState() }
    val registerNickname = rememberSaveable(saver = TextFieldState.Saver) { TextFieldState() }
    val registerEmailSuffix = state.emailSuffixes.getOrNull(state.registerEmailSuffixIndex).orEmpty()
    // Reading registerEmail.text during composition makes the scaffold recompose on each
    // keystroke. The captcha and register lambdas below therefore always close over the current
    // full address.
    val registerEmailWithSuffix = "${registerEmail.text}$registerEmailSuffix"

    Box(Modifier.fillMaxSize()) {
        backgroundBox()
        Box(
            modifier = Modifier.windowInsetsPadding(MyukoWindowInsets.systemBars)
                .padding(horizontal = MyukoTheme.paddings.huge),
        ) {
            Box(
                modifier = Modifier.align(Alignment.TopEnd).padding(top = MyukoTheme.paddings.giant),
                content = { icon() },
            )

            Column(modifier = Modifier.fillMaxSize()) {
                // Passing a null indication with this source makes the return icon clickable
                // without a ripple.
                val interactionSource = remember { MutableInteractionSource() }
                Icon(
                    imageVector = AppIcons.Return,
                    contentDescription = null,
                    modifier = Modifier.padding(vertical = MyukoTheme.paddings.huge)
                        .clickable(interactionSource, null) {
                            onUiEvent(AuthUiEvent.NavigatePopBack)
                        },
                    tint = MyukoTheme.colorScheme.textAndIconColorPrimary,
                )

                Spacer(Modifier.height(MyukoTheme.paddings.massive))
                when (state.currentTab) {
                    // A title config carried in the state takes priority; the loginSection slot
                    // from the layout tree is only used when that config is null. The register
                    // line follows the same rule.
                    AuthTabUiState.Login -> state.loginTitleConfig?.let { AuthTitle(it) } ?: loginSection()
                    AuthTabUiState.Register -> state.registerTitleConfig?.let { AuthTitle(it) } ?: registerSection()
                }
                Spacer(Modifier.height(MyukoTheme.paddings.giant))

                when (state.currentTab) {
                    // The last three lambdas switch to the register tab, request the
                    // forgot-password flow, and submit. Submission reads the field text at tap
                    // time, not at composition.
                    AuthTabUiState.Login -> AuthScreenWidgets.LoginPage(
                        loginAccount,
                        loginPassword,
                        state.isSubmitting,
                        { onAction(AuthAction.SelectTab(AuthTabUiState.Register)) },
                        { onUiEvent(AuthUiEvent.ForgetPasswordClicked) },
                        { onAction(AuthAction.SubmitLogin(loginAccount.text.toString(), loginPassword.text.toString())) },
                    )

                    // The arguments are positional, so their order must match RegisterPage's
                    // parameter list. They are the five text fields, then the send-code state, the
                    // selected suffix, the suffix list, the password policy and the submitting
                    // flag, then the callbacks for suffix change, sending the captcha, switching
                    // to login and submitting.
                    AuthTabUiState.Register -> AuthScreenWidgets.RegisterPage(
                        registerEmail,
                        registerPassword,
                        registerConfirmPassword,
                        registerCaptcha,
                        registerNickname,
                        state.sendCodeUiState,
                        registerEmailSuffix,
                        state.emailSuffixes,
                        state.passwordPolicy,
                        state.isSubmitting,
                        { onAction(AuthAction.ChangeEmailSuffixIndex(it)) },
                        { onAction(AuthAction.SendCaptcha(registerEmailWithSuffix)) },
                        { onAction(AuthAction.SelectTab(AuthTabUiState.Login)) },
                        {
                            // The email sent here includes the selected suffix, matching the
                            // address used for SendCaptcha, so the code request and the
                            // registration refer to the same mailbox.
                            onAction(
                                AuthAction.SubmitRegister(
                                    email = registerEmailWithSuffix,
                                    password = registerPassword.text.toString(),
                                    confirmPassword = registerConfirmPassword.text.toString(),
                                    captcha = registerCaptcha.text.toString(),
                                    nickname = registerNickname.text.toString(),
                                ),
                            )
                        },
                    )
                }
            }
        }
    }
}

// Default dynamic layout of the auth screen
val AuthScreenComponentNode: ComponentNode by lazy {
    // The lazy delegate builds this tree once, on first access, and every AuthScreen renders that
    // same node.
    with(ComponentBuilder) {
        // Each slot of the scaffold is bound to a component here. Both title sections share the
        // same two title lines and differ only in their subtitle spans, where each span's text is
        // paired with a Boolean flag that AuthTitle receives as given.
        AuthScaffold(
            icon = AuthBackgroundIcon(),
            backgroundBox = ComponentTypes.GradientColorBackgroundBox(),
            loginSection = AuthTitle(
                titles = listOf("登录注册，", "解锁你的专属影视世界"),
                subtitleSpans = mapOf(
                    "立即登录，轻松完成任务，" to false,
                    "免费会员" to true,
                    "马上到手～" to false,
                ),
                visible = true,
            ),
            registerSection = AuthTitle(
                titles = listOf("登录注册，", "解锁你的专属影视世界"),
                subtitleSpans = mapOf(
                    "新用户注册，解锁" to false,
                    "更多专属权益" to true,
                    "，畅享海量好片～" to false,
                ),
                visible = true,
            ),
        )
    }
}
