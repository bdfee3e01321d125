/*
 * Builds the feedback submission screen in Compose: FeedbackScreen connects a FeedbackViewModel to
 * the stateless FeedbackScreenContent, which fills the slots of FeedbackScaffold. View model state
 * flows down into the content, and user actions flow back up as FeedbackAction dispatches. One-off
 * effects, a toast or navigating back, arrive through sideEffects and are collected in a
 * LaunchedEffect. The typed text stays in a TextFieldState owned by the screen and reaches the
 * view model only when the commit button is pressed.
 */
package com.yy.myuko.shared.presentation.screen.feedback.commit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.layout.MyukoWindowInsets
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.core.ui.foundation.widgets.toast.showSucceedIfTrue
import com.yy.myuko.shared.domain.feedback.model.FeedbackType
import com.yy.myuko.shared.presentation.screen.feedback.commit.component.FeedbackTextField
import com.yy.myuko.shared.presentation.screen.feedback.commit.component.FeedbackTypeCheckbox
import com.yy.myuko.shared.presentation.widget.NavBar
import com.yy.myuko.shared.presentation.widget.UniversalButton

@Composable
fun FeedbackScreen(
    onBack: () -> Unit,
    source: String? = null,
    videoId: String? = null,
    sourcePage: String? = null,
    episodeNum: Int? = null,
    episodeName: String? = null,
    playerCode: String? = null,
    model: FeedbackViewModel = viewModel {
        // The factory lambda runs only when no FeedbackViewModel exists yet for the current store
        // owner, so the arguments from the first creation are kept; later calls with different
        // arguments reuse the existing instance.
        FeedbackViewModel(source, videoId, sourcePage, episodeNum, episodeName, playerCode)
    },
) {
    val state by model.stateCollectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val textFieldState = rememberTextFieldState()

    // Keyed on model, so collection runs while the screen stays composed with the same instance
    // and is cancelled when it leaves composition or the model changes.
    LaunchedEffect(model) {
        model.sideEffects.collect { effect ->
            when (effect) {
                is FeedbackEffect.ShowMessage -> {
                    // Hands both the message text and its success flag to the toaster, which
                    // decides how to present it.
                    toaster.showSucceedIfTrue(effect.text, effect.isSuccess)
                }
                FeedbackEffect.NavigateBack -> onBack()
            }
        }
    }

    // On commit the keyboard is hidden, then UpdateContent is sent before Submit; the text lives
    // only in textFieldState, so this is the single point where the model receives the current
    // description.
    FeedbackScreenContent(
        selectedType = state.selectedType,
        types = state.types,
        showSuccessDialog = state.isSubmitted,
        onTypeChange = { type -> model.dispatchAction(FeedbackAction.SelectType(type)) },
        onBack = onBack,
        onCommitClick = {
            keyboardController?.hide()
            model.dispatchAction(FeedbackAction.UpdateContent(textFieldState.text.toString()))
            model.dispatchAction(FeedbackAction.Submit)
        },
        onDialogDismiss = onBack,
        state = textFieldState,
    )
}

/**
 * Stateless apart from the text field state; the default rememberTextFieldState lets the content
 * be composed without a caller-supplied state, for example in a preview.
 */
@Composable
fun FeedbackScreenContent(
    selectedType: FeedbackType?,
    types: List<FeedbackType>,
    showSuccessDialog: Boolean,
    onTypeChange: (FeedbackType) -> Unit,
    onBack: () -> Unit,
    onCommitClick: () -> Unit,
    onDialogDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    state: TextFieldState = rememberTextFieldState(),
) {
    // The system bar insets padding keeps the scaffold from being drawn under the status and
    // navigation bars.
    Box(
        modifier = modifier
            .windowInsetsPadding(MyukoWindowInsets.systemBars),
        contentAlignment = Alignment.TopStart,
    ) {
        // The text field slot runs in ColumnScope, which is what allows the weight(1f) modifier on
        // FeedbackTextField below.
        FeedbackScaffold(
            titleBar = {
                NavBar(title = "帮助反馈", onBack = onBack)
            },
            feedbackTypeList = {
                FeedbackTypeCheckbox(types, selectedType, onClick = onTypeChange)
            },
            feedbackTextField = {
                val placeholder = """
为持续提升您的观影体验，请详细描述您遇到的问题或改进建议。
后续您可在「消息中心>反馈记录」中查看反馈回执。
填写说明：
▸ 求片需求：请填写影片名称（如"《流浪地球2》"），我们将尽快为您寻找资源
▸ 其他问题：请详细说明遇到问题的页面及具体现象（如"首页加载失败，提示'网络错误'"），以方便技术排查
温馨提示：反馈越详细，问题解决越快哦！
                """.trimIndent()
                FeedbackTextField(
                    state,
                    "问题描述",
                    placeholder,
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                )
            },
            commitButton = {
                UniversalButton(
                    text = "提交反馈",
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onCommitClick,
                )
            },
        )
    }
}


/**
 * Lays out a page-coloured column with the title bar on top and, inside a padded inner column, the
 * type list, text field and commit button in that fixed order.
 */
@Composable
fun FeedbackScaffold(
    titleBar: @Composable () -> Unit,
    feedbackTypeList: @Composable () -> Unit,
    feedbackTextField: @Composable ColumnScope.() -> Unit,
    commitButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MyukoTheme.colorScheme.bgColorPage),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        titleBar()

        Column(
            modifier = Modifier.padding(
                horizontal = MyukoTheme.paddings.huge,
                vertical = MyukoTheme.paddings.large
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

            ) {
            // Spacers of the theme's large padding separate each slot, including a gap between the
            // title bar area and the type list.
            Spacer(modifier = Modifier.height(MyukoTheme.paddings.large))
            feedbackTypeList()
            Spacer(modifier = Modifier.height(MyukoTheme.paddings.large))
            // With the weight(1f) set by FeedbackScreenContent, the field takes whatever height
            // remains after the type list, spacers and button, so the button stays at the bottom.
            feedbackTextField()
            Spacer(modifier = Modifier.height(MyukoTheme.paddings.large))
            commitButton()
        }
    }
}
