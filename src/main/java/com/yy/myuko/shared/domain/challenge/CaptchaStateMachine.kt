/*
 * Runs a slider captcha as a FlowRedux state machine whose states are CaptchaUiState values.
 * Entering Loading or ShowingReloading generates a captcha of captchaWidth by captchaHeight and
 * moves to ShowingIdle, or reports a message and falls to Idle on failure. A SubmitPosition action
 * moves to Verifying, and the verify result leads to ShowingSucceed, Expired or ShowingFail.
 * ShowingFail pauses and then reloads a fresh captcha, while ShowingSucceed pauses and ends in
 * Succeed holding the token. Close returns to Idle from any state.
 */
package com.yy.myuko.shared.domain.challenge

import arrow.core.Either
import com.freeletics.flowredux2.ExecutionPolicy
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.challenge.usecase.GenerateCaptchaUseCase
import com.yy.myuko.shared.domain.challenge.usecase.VerifyCaptchaUseCase
import kotlinx.coroutines.delay

/**
 * onMessage receives the user-facing failure text, and the width and height are passed unchanged
 * to both captcha generation calls.
 */
internal class CaptchaStateMachine(
    private val initializeState: CaptchaUiState,
    private val generateCaptchaUseCase: GenerateCaptchaUseCase,
    private val verifyCaptchaUseCase: VerifyCaptchaUseCase,
    private val onMessage: (String) -> Unit,
    private val captchaWidth: Int = 596,
    private val captchaHeight: Int = 298,
) : FlowReduxStateMachineFactory<CaptchaUiState, Any>() {
    init {
        spec {
            // The machine starts in the state the caller passes, so starting in Loading fetches a
            // captcha at once, while starting in Idle handles only Close.
            initializeWith { initializeState }

            inState<CaptchaUiState> {
                // Because this block is declared for the base type, Close matches in every state;
                // moving to Idle leaves any specific state, which stops that state's running
                // onEnter work, such as a pending fetch or delay.
                on<CaptchaAction.Close>(executionPolicy = ExecutionPolicy.CancelPrevious) {
                    override { CaptchaUiState.Idle }
                }
            }
            inState<CaptchaUiState.Loading> {
                onEnter {
                    // The snapshot is read before the suspending call, so challengeId comes from
                    // the Loading state that was entered.
                    val loadingState = snapshot
                    when (val result = generateCaptchaUseCase(captchaWidth, captchaHeight)) {
                        is Either.Right -> {
                            // On success challengeId is carried over from Loading, while the
                            // captcha id, both images and sliderY come from the newly generated
                            // data.
                            val captchaData = result.value
                            override {
                                CaptchaUiState.ShowingIdle(
                                    challengeId = loadingState.challengeId,
                                    captchaId = captchaData.captchaId,
                                    backgroundImage = captchaData.backgroundImage,
                                    sliderImage = captchaData.sliderImage,
                                    sliderY = captchaData.sliderY,
                                )
                            }
                        }

                        is Either.Left -> {
                            // No error state is kept; the failure is reported only through
                            // onMessage, and the machine drops to Idle, where only Close is
                            // handled.
                            onMessage("获取滑动验证码失败，请重试")
                            override { CaptchaUiState.Idle }
                        }
                    }
                }
            }
            inState<CaptchaUiState.ShowingChallenge> {
                // CancelPrevious means a newer submission cancels the handling of an earlier one
                // that is still running.
                on<CaptchaAction.SubmitPosition>(executionPolicy = ExecutionPolicy.CancelPrevious) { action ->
                    val showingState = snapshot
                    override {
                        // Verifying copies the ids and images from the current state so that the
                        // later fail and success states can keep showing the same picture; x is
                        // the submitted slider position.
                        CaptchaUiState.Verifying(
                            challengeId = showingState.challengeId,
                            captchaId = showingState.captchaId,
                            x = action.x,
                            backgroundImage = showingState.backgroundImage,
                            sliderImage = showingState.sliderImage,
                            sliderY = showingState.sliderY,
                        )
                    }
                }
            }
            inState<CaptchaUiState.Verifying> {
                onEnter {
                    val verifyingState = snapshot
                    when (
                        val result = verifyCaptchaUseCase(
                            verifyingState.challengeId,
                            verifyingState.captchaId,
                            verifyingState.x,
                        )
                    ) {
                        is Either.Right -> {
                            override {
                                // The Right value becomes challengeToken, and submittedX keeps the
                                // position that passed.
                                CaptchaUiState.ShowingSucceed(
                                    challengeId = verifyingState.challengeId,
                                    captchaId = verifyingState.captchaId,
                                    backgroundImage = verifyingState.backgroundImage,
                                    sliderImage = verifyingState.sliderImage,
                                    sliderY = verifyingState.sliderY,
                                    submittedX = verifyingState.x,
                                    challengeToken = result.value,
                                )
                            }
                        }

                        is Either.Left -> {
                            // Only an HTTP error with code 420 leads to Expired; every other error
                            // shows the fail state together with the submitted position.
                            val error = result.value
                            // HTTP 420 means the captcha has expired
                            if (error is DomainError.Network.Http && error.code == 420) {
                                override { CaptchaUiState.Expired }
                            } else {
                                override {
                                    CaptchaUiState.ShowingFail(
                                        challengeId = verifyingState.challengeId,
                                        captchaId = verifyingState.captchaId,
                                        backgroundImage = verifyingState.backgroundImage,
                                        sliderImage = verifyingState.sliderImage,
                                        sliderY = verifyingState.sliderY,
                                        submittedX = verifyingState.x,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            inState<CaptchaUiState.ShowingFail> {
                onEnter {
                    // The fail state stays visible for 800 ms before reloading, and its snapshot
                    // is read only after that pause.
                    delay(800)
                    val failState = snapshot
                    override {
                        // Reloading keeps the old captchaId and images on screen until the new
                        // captcha replaces them.
                        CaptchaUiState.ShowingReloading(
                            challengeId = failState.challengeId,
                            captchaId = failState.captchaId,
                            backgroundImage = failState.backgroundImage,
                            sliderImage = failState.sliderImage,
                            sliderY = failState.sliderY,
                        )
                    }
                }
            }
            inState<CaptchaUiState.ShowingReloading> {
                onEnter {
                    val reloadingState = snapshot
                    // This repeats the generation done in Loading, but here challengeId comes from
                    // the reloading state, so a retry stays tied to the same challenge.
                    when (val result = generateCaptchaUseCase(captchaWidth, captchaHeight)) {
                        is Either.Right -> {
                            val captchaData = result.value
                            override {
                                CaptchaUiState.ShowingIdle(
                                    challengeId = reloadingState.challengeId,
                                    captchaId = captchaData.captchaId,
                                    backgroundImage = captchaData.backgroundImage,
                                    sliderImage = captchaData.sliderImage,
                                    sliderY = captchaData.sliderY,
                                )
                            }
                        }

                        is Either.Left -> {
                            onMessage("获取滑动验证码失败，请重试")
                            override { CaptchaUiState.Idle }
                        }
                    }
                }
            }
            inState<CaptchaUiState.ShowingSucceed> {
                onEnter {
                    val succeedState = snapshot
                    // The snapshot is taken before the 800 ms pause, and Succeed keeps only the
                    // token and drops the ids and images.
                    delay(800)
                    override {
                        CaptchaUiState.Succeed(
                            challengeToken = succeedState.challengeToken,
                        )
                    }
                }
            }
            inState<CaptchaUiState.Idle> {
                // 空闲状态不处理任何事件
            }
        }
    }
}
