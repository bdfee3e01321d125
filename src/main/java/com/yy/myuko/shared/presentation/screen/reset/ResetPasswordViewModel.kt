/*
 * Drives a password-change screen as a FlowRedux state machine over a single ResetPasswordUiState.
 * Field edits, clears and dialog toggles each produce a new state copy, and Back or ForgotPassword
 * only emit navigation effects. Submission takes two steps: Submit opens a confirm dialog, and
 * ConfirmSubmit sets isSubmitting. That flag activates a condition block, which calls the reset
 * use case, posts toast and navigation effects, and then clears the flag.
 */
package com.yy.myuko.shared.presentation.screen.reset

import arrow.core.Either
import com.freeletics.flowredux2.FlowReduxBuilder
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.core.ui.foundation.viewmodel.StateMachineMviViewModel
import com.yy.myuko.shared.domain.auth.model.PasswordPolicy
import com.yy.myuko.shared.domain.auth.usecase.GetPasswordPolicyUseCase
import com.yy.myuko.shared.domain.auth.usecase.ResetPasswordUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ResetPasswordViewModel : StateMachineMviViewModel<ResetPasswordUiState, ResetPasswordAction, ResetPasswordEffect>(), KoinComponent {

  /**
   * Both use cases are resolved lazily through Koin on first access, so they must be registered
   * before the state machine starts.
   */
  private val resetPasswordUseCase by inject<ResetPasswordUseCase>()
  private val getPasswordPolicyUseCase by inject<GetPasswordPolicyUseCase>()

  /**
   * The machine starts from a default state, and the password policy is filled in only after the
   * state is entered.
   */
  override val initialize: FlowReduxStateMachineFactory<ResetPasswordUiState, ResetPasswordAction>.() -> Unit = {
    initializeWith { ResetPasswordUiState() }
  }

  override val spec: FlowReduxBuilder<ResetPasswordUiState, ResetPasswordAction>.() -> Unit = {
    inState<ResetPasswordUiState> {
      onEnter {
        // The policy is loaded once when the state is entered and stored in the state, so later
        // actions can read it.
        val policy = getPasswordPolicyUseCase(true)
        mutate { withPasswordPolicy(policy) }
      }
      on<ResetPasswordAction.ClearOldPassword> {
        mutate { clearOldPassword() }
      }
      on<ResetPasswordAction.ClearNewPassword> {
        mutate { clearNewPassword() }
      }
      on<ResetPasswordAction.ClearEnsurePassword> {
        mutate { clearEnsurePassword() }
      }
      on<ResetPasswordAction.OldPasswordChanged> { action ->
        mutate { withOldPassword(action) }
      }
      on<ResetPasswordAction.NewPasswordChanged> { action ->
        mutate { withNewPassword(action) }
      }
      on<ResetPasswordAction.EnsurePasswordChanged> { action ->
        mutate { withEnsurePassword(action) }
      }
      on<ResetPasswordAction.Back> {
        // Navigation is sent as a one-off effect, and noChange leaves the state untouched.
        poseEffect(ResetPasswordEffect.NavigateBack)
        noChange()
      }
      on<ResetPasswordAction.ForgotPassword> {
        poseEffect(ResetPasswordEffect.NavigateToForgetPassword)
        noChange()
      }
      on<ResetPasswordAction.Submit> {
        // Submit only asks for confirmation, and the reset call does not start until
        // ConfirmSubmit.
        mutate { showConfirmDialog() }
      }
      on<ResetPasswordAction.DismissConfirmDialog> {
        mutate { hideConfirmDialog() }
      }
      on<ResetPasswordAction.ConfirmSubmit> {
        // Setting isSubmitting makes the condition below true, which starts the reset call in that
        // block's onEnter.
        mutate { setSubmitting() }
      }
      // Runs the password reset while the state is marked as submitting
      condition({ it.isSubmitting }) {
        onEnter {
          // The snapshot holds the three fields as they were when the condition was entered.
          when (val result = resetPasswordUseCase.invoke(
              snapshot.oldPassword,
              snapshot.newPassword,
              snapshot.ensurePassword,
          )) {
            is Either.Right -> {
              // On success, the toast effect is posted before the navigation effect, so it is
              // queued first.
              poseEffect(
                  ResetPasswordEffect.ShowToast("密码修改成功，请重新登录", true),
              )
              poseEffect(ResetPasswordEffect.TryNavigateToLoginScreen)
            }

            is Either.Left -> {
              // On failure, the error's message is shown with the false flag and no navigation
              // follows.
              poseEffect(
                  ResetPasswordEffect.ShowToast(result.value.message, false),
              )
            }
          }
          // This runs after either branch and drops the state out of the condition, so a later
          // ConfirmSubmit enters it again and retries.
          mutate { resetSubmitFlags() }
        }
      }
    }
  }

  /**
   * Each helper below returns a copy with only the named fields changed, so the reducers never
   * mutate the existing state.
   */
  private fun ResetPasswordUiState.withPasswordPolicy(policy: PasswordPolicy): ResetPasswordUiState {
    return copy(passwordPolicy = policy)
  }

  private fun ResetPasswordUiState.clearOldPassword(): ResetPasswordUiState {
    return copy(oldPassword = "")
  }

  private fun ResetPasswordUiState.clearNewPassword(): ResetPasswordUiState {
    return copy(newPassword = "")
  }

  private fun ResetPasswordUiState.clearEnsurePassword(): ResetPasswordUiState {
    return copy(ensurePassword = "")
  }

  private fun ResetPasswordUiState.withOldPassword(action: ResetPasswordAction.OldPasswordChanged): ResetPasswordUiState {
    return copy(oldPassword = action.oldPassword)
  }

  private fun ResetPasswordUiState.withNewPassword(action: ResetPasswordAction.NewPasswordChanged): ResetPasswordUiState {
    return copy(newPassword = action.newPassword)
  }

  private fun ResetPasswordUiState.withEnsurePassword(action: ResetPasswordAction.EnsurePasswordChanged): ResetPasswordUiState {
    return copy(ensurePassword = action.ensurePassword)
  }

  private fun ResetPasswordUiState.showConfirmDialog(): ResetPasswordUiState {
    return copy(isShowConfirmDialog = true)
  }

  private fun ResetPasswordUiState.hideConfirmDialog(): ResetPasswordUiState {
    return copy(isShowConfirmDialog = false)
  }

  private fun ResetPasswordUiState.setSubmitting(): ResetPasswordUiState {
    // Closing the dialog in the same copy means it is already hidden once submission begins.
    return copy(isSubmitting = true, isShowConfirmDialog = false)
  }

  private fun ResetPasswordUiState.resetSubmitFlags(): ResetPasswordUiState {
    return copy(isSubmitting = false)
  }
}
