/*
 * Runs the auth screen as one FlowRedux state machine over AuthUiState, loading the password
 * policy and email suffixes on entry and keeping the register title config current. Actions only
 * write request fields into state: the chosen tab, the suffix index, a pending submit request or a
 * pending send-code email. Separate condition blocks watch those fields and do the work once the
 * state matches, then reset the fields. The submit gate reopens only after the runner clears
 * isSubmitting and submitRequest, so one login or register call is in flight at a time.
 */
package com.yy.myuko.shared.presentation.screen.auth

import com.freeletics.flowredux2.FlowReduxBuilder
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.InStateBuilder
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.core.ui.foundation.viewmodel.StateMachineMviViewModel
import com.yy.myuko.shared.domain.auth.model.AuthTitleDefaults
import com.yy.myuko.shared.domain.auth.model.CodeType
import com.yy.myuko.shared.domain.auth.usecase.GetEmailSuffixesUseCase
import com.yy.myuko.shared.domain.auth.usecase.GetPasswordPolicyUseCase
import com.yy.myuko.shared.domain.auth.usecase.GetRegisterTitleConfigUseCase
import com.yy.myuko.shared.domain.auth.usecase.LoginUserUseCase
import com.yy.myuko.shared.domain.auth.usecase.RegisterUserUseCase
import com.yy.myuko.shared.domain.auth.usecase.SendVerifyCodeUseCase
import com.yy.myuko.shared.presentation.screen.auth.mapper.toLoginInput
import com.yy.myuko.shared.presentation.screen.auth.mapper.toRegisterInput
import kotlinx.coroutines.delay
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AuthViewModel : StateMachineMviViewModel<AuthUiState, AuthAction, AuthEffect>(), KoinComponent {
    private val loginUserUseCase: LoginUserUseCase by inject()
    private val registerUserUseCase: RegisterUserUseCase by inject()
    private val sendVerifyCodeUseCase: SendVerifyCodeUseCase by inject()
    private val getEmailSuffixesUseCase: GetEmailSuffixesUseCase by inject()
    private val getRegisterTitleConfigUseCase: GetRegisterTitleConfigUseCase by inject()
    private val getPasswordPolicyUseCase: GetPasswordPolicyUseCase by inject()

    /**
     * These suffixes are used until the suffix use case returns a non-empty list on entry.
     */
    override val initialize: FlowReduxStateMachineFactory<AuthUiState, AuthAction>.() -> Unit = {
        initializeWith {
            AuthUiState(
                emailSuffixes = listOf("@gmail.com", "@yahoo.com", "@outlook.com", "@qq.com")
            )
        }
    }

    override val spec: FlowReduxBuilder<AuthUiState, AuthAction>.() -> Unit = {
        inState<AuthUiState> {
            onEnter {
                val passwordPolicy = getPasswordPolicyUseCase(resetCache = true)
                // A failed call and an empty list both become null, so either way the default
                // suffixes stay in place.
                val suffixes = getEmailSuffixesUseCase().getOrNull()?.takeIf { it.isNotEmpty() }
                // The index is read before the list is replaced so it can be clamped to the new
                // list; for example, index 3 with two suffixes becomes 1.
                val currentIndex = snapshot.registerEmailSuffixIndex
                val suffixStateChange = mutate {
                    if (suffixes == null) {
                        copy(passwordPolicy = passwordPolicy)
                    } else {
                        copy(
                            emailSuffixes = suffixes,
                            registerEmailSuffixIndex = currentIndex.coerceIn(0, suffixes.lastIndex),
                            passwordPolicy = passwordPolicy
                        )
                    }
                }

                suffixStateChange
            }

            // A null config falls back to AuthTitleDefaults.register. Every state is an
            // AuthUiState, so this collection runs for the machine's whole life.
            collectWhileInState(getRegisterTitleConfigUseCase.observe()) { config ->
                mutate {
                    copy(
                        registerTitleConfig = config ?: AuthTitleDefaults.register
                    )
                }
            }

            on<AuthAction.SelectTab> { action ->
                if (snapshot.isSubmitting) {
                    // The tab cannot change while a submit is in flight.
                    noChange()
                } else {
                    mutate { copy(currentTab = action.tab) }
                }
            }

            // The actions in this block are handled only on the register tab. On the login tab
            // they are dropped.
            condition(
                predicate = { uiState ->
                    uiState.currentTab == AuthTabUiState.Register
                }
            ) {
                // The index is stored as given, with no range check here.
                on<AuthAction.ChangeEmailSuffixIndex> { action ->
                    mutate { copy(registerEmailSuffixIndex = action.index) }
                }

                on<AuthAction.SendCaptcha> { action ->
                    // A new code can only be requested once the previous send cycle is done
                    if (snapshot.sendCodeUiState !is SendCodeUiState.Ready) {
                        noChange()
                    } else {
                        // The email is trimmed before the check, so whitespace-only input is
                        // ignored.
                        val email = action.email.trim()
                        if (email.isBlank()) {
                            noChange()
                        } else {
                            // A non-blank email together with a non-Ready state is exactly what
                            // the handleSendCodeState predicate waits for, so this mutation starts
                            // the send flow.
                            mutate {
                                copy(sendCodeUiState = SendCodeUiState.Sending.INSTANCE, sendCodeEmail = email)
                            }
                        }
                    }
                }
            }

            // While a request is pending or running, submit actions are not handled by this block
            // and are dropped.
            condition(
                predicate = { uiState ->
                    !uiState.isSubmitting && uiState.submitRequest == null
                }
            ) {
                on<AuthAction.SubmitLogin> { action ->
                    if (snapshot.isSubmitting) {
                        noChange()
                    } else {
                        // Setting both fields turns this block's predicate false and the
                        // handleSubmitRequests predicate true, which triggers its onEnter.
                        mutate {
                            copy(
                                isSubmitting = true,
                                submitRequest = AuthSubmitRequest.Login(action.account, action.password)
                            )
                        }
                    }
                }

                on<AuthAction.SubmitRegister> { action ->
                    if (snapshot.isSubmitting) {
                        noChange()
                    } else {
                        mutate {
                            copy(
                                isSubmitting = true,
                                submitRequest = AuthSubmitRequest.Register(
                                    action.email,
                                    action.captcha,
                                    action.password,
                                    action.confirmPassword,
                                    action.invitationCode
                                )
                            )
                        }
                    }
                }
            }

            // These blocks react to the request fields written by the action handlers above.
            handleSubmitRequests()
            handleSendCodeState()
        }
    }

    // Runs the pending submit request and clears it afterwards
    private fun InStateBuilder<AuthUiState, AuthUiState, AuthAction>.handleSubmitRequests() {
        condition(
            predicate = { uiState ->
                uiState.isSubmitting && uiState.submitRequest != null
            }
        ) {
            onEnter {
                // The predicate guarantees a request, but the null guard keeps the smart cast
                // safe.
                val request = snapshot.submitRequest ?: return@onEnter noChange()
                when (request) {
                    is AuthSubmitRequest.Register -> {
                        // On failure the error message is shown and the result becomes null, so
                        // navigation is skipped.
                        val result = registerUserUseCase(request.toRegisterInput())
                            .onLeft { error -> poseEffect(AuthEffect.ShowMessage(error.message, false)) }
                            .getOrNull()
                        if (result != null) {
                            result.warning?.let { warning ->
                                poseEffect(AuthEffect.ShowMessage(warning, false))
                                // Leave the warning visible before the success message and navigation
                                delay(2000)
                            }
                            result.message?.let { message ->
                                poseEffect(AuthEffect.ShowMessage(message, true))
                            }
                            // The app navigates only after a successful registration, after any
                            // warning and success message.
                            poseEffect(AuthEffect.NavigateToMain)
                        }
                    }

                    is AuthSubmitRequest.Login -> {
                        // A login error shows its message. A successful login navigates without a
                        // message.
                        loginUserUseCase(request.toLoginInput()).fold(
                            ifLeft = { error -> poseEffect(AuthEffect.ShowMessage(error.message, false)) },
                            ifRight = { poseEffect(AuthEffect.NavigateToMain) }
                        )
                    }
                }
                // This reset runs after success and after failure, so the submit gate reopens
                // either way.
                mutate { copy(isSubmitting = false, submitRequest = null) }
            }
        }
    }

    // Drives the verification code sending while on the register tab with a pending email
    private fun InStateBuilder<AuthUiState, AuthUiState, AuthAction>.handleSendCodeState() {
        // The flow runs only while the register tab is shown, a send cycle is active and an email
        // is pending. Switching tabs turns the predicate false.
        condition(
            predicate = { uiState ->
                uiState.currentTab == AuthTabUiState.Register &&
                    uiState.sendCodeUiState !is SendCodeUiState.Ready &&
                    !uiState.sendCodeEmail.isNullOrBlank()
            }
        ) {
            // The getter and setter lambdas let the send-code flow read and write sendCodeUiState
            // on this screen's state. When it writes Ready, the email is cleared, which ends this
            // block until SendCaptcha is called again. A null email is passed on as an empty
            // string.
            startSendCodeStateMachine(
                { sendCodeEmail ?: "" },
                CodeType.Register,
                sendVerifyCodeUseCase,
                { message, isSuccess -> poseEffect(AuthEffect.ShowMessage(message, isSuccess)) },
                { sendCodeUiState },
                { sendCodeState ->
                    copy(
                        sendCodeUiState = sendCodeState,
                        sendCodeEmail = if (sendCodeState is SendCodeUiState.Ready) null else sendCodeEmail
                    )
                }
            )
        }
    }
}
