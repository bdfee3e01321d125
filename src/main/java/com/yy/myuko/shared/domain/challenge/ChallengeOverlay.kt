/*
 * A queued Compose dialog that shows a slider captcha for each ChallengeEvent. A
 * CaptchaStateMachine, created once per event, owns the flow. The dialog renders the machine's
 * state and sends slider releases and close actions back to it. When the machine reaches Succeed,
 * Expired or Idle, the dialog turns that state into a ChallengeResult through complete.
 */
package com.yy.myuko.shared.domain.challenge

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.yy.myuko.core.ui.foundation.overlay.QueueOverlay
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.toast.GlobalToaster
import com.yy.myuko.shared.domain.challenge.usecase.GenerateCaptchaUseCase
import com.yy.myuko.shared.domain.challenge.usecase.VerifyCaptchaUseCase

/**
 * The slider captcha the server asks for with a 419: each request runs a [CaptchaStateMachine]
 * from Loading; the token of a passed captcha, an expiry or a close is the result.
 */
class ChallengeOverlay(
    private val generateCaptchaUseCase: GenerateCaptchaUseCase,
    private val verifyCaptchaUseCase: VerifyCaptchaUseCase,
) : QueueOverlay<ChallengeEvent, ChallengeResult>() {
    /**
     * This is the same value the Idle state maps to below, so a timeout and a close look alike to
     * callers.
     */
    override val timeoutResult: ChallengeResult = ChallengeResult.Cancelled

    @Composable
    override fun Overlay(event: ChallengeEvent, complete: (ChallengeResult) -> Unit) {
        val scope = rememberCoroutineScope()
        // Keyed by event, so a new challenge gets a fresh machine starting at Loading. launchIn
        // receives the composition-bound scope, which is cancelled when the overlay leaves
        // composition.
        val machine = remember(event) {
            CaptchaStateMachine(
                CaptchaUiState.Loading(event.challengeId),
                generateCaptchaUseCase,
                verifyCaptchaUseCase,
                { GlobalToaster.show(it) },
            ).launchIn(scope)
        }
        val state by machine.state.collectAsState()
        // Reruns whenever the state changes. Loading and the showing states fall through to else
        // and produce no result.
        LaunchedEffect(state) {
            when (val s = state) {
                is CaptchaUiState.Succeed -> complete(ChallengeResult.Success(s.challengeToken))
                CaptchaUiState.Expired -> complete(ChallengeResult.Expired)
                CaptchaUiState.Idle -> complete(ChallengeResult.Cancelled)
                else -> Unit
            }
        }
        // Dismissing the dialog, by back press or an outside tap, goes through the machine like
        // the close text does, rather than completing directly.
        Dialog(onDismissRequest = { machine.dispatchAction(CaptchaAction.Close) }) {
            Column(Modifier.background(MyukoTheme.colorScheme.bgColorContainer).padding(MyukoTheme.paddings.large)) {
                Text("请完成安全验证", color = MyukoTheme.colorScheme.textAndIconColorPrimary)
                (state as? CaptchaUiState.ShowingChallenge)?.let { showing ->
                    CaptchaImage(showing.backgroundImage, Modifier.fillMaxWidth())
                    // The slider value resets to 0 whenever the shown captchaId changes.
                    var x by remember(showing.captchaId) { mutableFloatStateOf(0f) }
                    // The piece is offset by half the slider value in dp; for example, x = 596
                    // moves it 298 dp.
                    CaptchaImage(showing.sliderImage, Modifier.padding(start = (x / 2).dp).width(40.dp))
                    // Only ShowingIdle enables the slider. On release, the value is truncated to
                    // an Int, so 123.9 is sent as 123.
                    Slider(
                        value = x,
                        onValueChange = { x = it },
                        valueRange = 0f..CAPTCHA_WIDTH,
                        enabled = showing is CaptchaUiState.ShowingIdle,
                        onValueChangeFinished = { machine.dispatchAction(CaptchaAction.SubmitPosition(x.toInt())) },
                    )
                }
                // The clickable text sends the same Close as dismissing the dialog.
                Text("关闭", Modifier.clickable { machine.dispatchAction(CaptchaAction.Close) })
            }
        }
    }

    private companion object {
        /** The captcha width the state machine asks the server for (its default). */
        const val CAPTCHA_WIDTH = 596f
    }
}

/** A "data:image/...;base64," picture. */
@Composable
private fun CaptchaImage(dataUrl: String, modifier: Modifier) {
    // The bitmap is decoded once per distinct data URL. runCatching turns a malformed Base64
    // payload into null, and decodeByteArray also yields null for bytes that are not an image.
    val bitmap = remember(dataUrl) {
        runCatching {
            // Everything up to the first comma, the data-URL header, is dropped. A string with no
            // comma is decoded whole, because substringAfter then returns the input.
            val bytes = Base64.decode(dataUrl.substringAfter(","), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap()
        }.getOrNull()
    }
    // A picture that failed to decode renders nothing, with no placeholder.
    bitmap?.let { Image(it, contentDescription = null, modifier = modifier) }
}
