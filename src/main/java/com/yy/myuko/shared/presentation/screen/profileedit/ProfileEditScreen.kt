/*
 * Draws the profile edit page from ProfileEditViewModel's state and turns every tap into a
 * ProfileEditAction. Four rows each open a sheet, and each sheet is composed only while its show
 * flag in the state is true. ChoiceDialog reports a chosen position and TextDialog reports
 * confirmed text; the caller maps these back to actions. Effects from the model go to a collector
 * that is given the toaster and onBack.
 */
package com.yy.myuko.shared.presentation.screen.profileedit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.shared.presentation.widget.DialogContent
import com.yy.myuko.shared.presentation.widget.NavBar

/**
 * The profile edit page (ProfileEditRouter): avatar from the preset list, nickname, gender and
 * birthday; save sends what changed and goes back.
 */
@Composable
fun ProfileEditScreen(onBack: () -> Unit) {
    val model: ProfileEditViewModel = viewModel { ProfileEditViewModel() }
    val state by model.stateCollectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    // Keyed on model, so collection starts once and runs while the screen stays composed.
    LaunchedEffect(model) { model.sideEffects.collect(ProfileEditEffectCollector(toaster, onBack)) }
    val dispatch: (ProfileEditAction) -> Unit = { model.dispatchAction(it) }

    Column(Modifier.fillMaxSize().background(MyukoTheme.colorScheme.bgColorPage)) {
        NavBar(title = "编辑资料", onBack = onBack) {
            // Save can be tapped only when something changed and no save is running; the colour
            // tracks isModified alone, so during a save it stays brand-coloured but ignores taps.
            Text(
                text = "保存",
                modifier = Modifier.clickable(enabled = state.isModified && !state.isSaving) { dispatch(ProfileEditAction.Save) },
                color = if (state.isModified) MyukoTheme.colorScheme.brandColor else MyukoTheme.colorScheme.textAndIconColorDisabled,
            )
        }
        // Only the last path segment of the avatar URL is shown, for example "a/b.png" gives
        // "b.png"; a URL with no slash is shown whole.
        ProfileRow("头像", state.avatarUrl.substringAfterLast('/')) { dispatch(ProfileEditAction.ShowAvatarSheet) }
        ProfileRow("昵称", state.nickname) { dispatch(ProfileEditAction.ShowNicknameSheet) }
        ProfileRow("性别", state.genderDisplay) { dispatch(ProfileEditAction.ShowGenderSheet) }
        ProfileRow("生日", state.birthdayDisplay) { dispatch(ProfileEditAction.ShowBirthdaySheet) }
    }

    // The labels and the picked avatar both come from presetAvatars, so the index reported by the
    // dialog lines up with the list; a blank name falls back to the id.
    if (state.showAvatarSheet) {
        ChoiceDialog(
            title = if (state.isAvatarsLoading) "加载中..." else "选择头像",
            choices = state.presetAvatars.map { it.name.ifBlank { it.id } },
            onDismiss = { dispatch(ProfileEditAction.HideAvatarSheet) },
        ) { index ->
            val avatar = state.presetAvatars[index]
            dispatch(ProfileEditAction.AvatarSelected(avatar.id, avatar.url))
        }
    }
    if (state.showGenderSheet) {
        // The same three-label list is indexed for the choice, so its order must match the labels
        // shown.
        ChoiceDialog("选择性别", listOf("男", "女", "保密"), { dispatch(ProfileEditAction.HideGenderSheet) }) { index ->
            dispatch(ProfileEditAction.GenderChanged(genderTextToInt(listOf("男", "女", "保密")[index])))
        }
    }
    if (state.showNicknameSheet) {
        // The change is dispatched before the hide, so the new nickname is already in the state
        // when the sheet closes.
        TextDialog("修改昵称", state.nickname, { dispatch(ProfileEditAction.HideNicknameSheet) }) {
            dispatch(ProfileEditAction.NicknameChanged(it))
            dispatch(ProfileEditAction.HideNicknameSheet)
        }
    }
    if (state.showBirthdaySheet) {
        // The text is split on '-', trimmed, and non-numbers are dropped; "1-2-3" yields three
        // parts and is accepted, "1-2" yields two and shows the toast. Neither branch hides the
        // sheet here.
        TextDialog("生日（年-月-日）", state.birthday, { dispatch(ProfileEditAction.HideBirthdaySheet) }) { text ->
            val parts = text.split('-').mapNotNull { it.trim().toIntOrNull() }
            if (parts.size == 3) {
                dispatch(ProfileEditAction.BirthdayChanged(parseBirthdayInput(parts[0], parts[1], parts[2])))
            } else {
                toaster.show("请输入正确的日期")
            }
        }
    }
}

/**
 * The whole row is clickable; the title takes the remaining width and pushes the value to the end.
 */
@Composable
private fun ProfileRow(title: String, value: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(MyukoTheme.paddings.huge),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, modifier = Modifier.weight(1f), color = MyukoTheme.colorScheme.textAndIconColorPrimary)
        Text(value, color = MyukoTheme.colorScheme.textAndIconColorSecondary)
    }
}

@Composable
private fun ChoiceDialog(title: String, choices: List<String>, onDismiss: () -> Unit, onChoose: (Int) -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        DialogContent(titleIcon = { Text(title) }, buttons = { Text("取消", Modifier.clickable(onClick = onDismiss)) }) {
            choices.forEachIndexed { index, choice ->
                Text(choice, Modifier.fillMaxWidth().clickable { onChoose(index) }.padding(MyukoTheme.paddings.medium))
            }
        }
    }
}

@Composable
private fun TextDialog(title: String, initial: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // remember has no key, so initial is read only when the dialog enters composition; since the
    // caller removes the dialog when its flag clears, reopening it starts again from the current
    // state.
    var text by remember { mutableStateOf(initial) }
    Dialog(onDismissRequest = onDismiss) {
        DialogContent(
            titleIcon = { Text(title) },
            buttons = {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text("取消", Modifier.clickable(onClick = onDismiss))
                    Text("确定", Modifier.clickable { onConfirm(text) }, color = MyukoTheme.colorScheme.brandColor)
                }
            },
        ) {
            // singleLine keeps nickname and birthday input to a single line.
            BasicTextField(
                value = text,
                onValueChange = { text = it },
                singleLine = true,
                textStyle = MyukoTheme.typography.bodyMedium.copy(color = MyukoTheme.colorScheme.textAndIconColorPrimary),
                cursorBrush = SolidColor(MyukoTheme.colorScheme.brandColor),
                modifier = Modifier.fillMaxWidth().background(MyukoTheme.colorScheme.bgColorSecondaryContainer).padding(MyukoTheme.paddings.medium),
            )
        }
    }
}
