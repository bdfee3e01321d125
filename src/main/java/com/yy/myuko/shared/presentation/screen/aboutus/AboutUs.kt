/*
 * Shows the about page. It looks up the app's label and version name from the package manager and
 * lays them out as two title-value rows under a nav bar whose back action calls onBack.
 */
package com.yy.myuko.shared.presentation.screen.aboutus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.widget.NavBar

/** The about page (AboutUsRouter): the app's name and installed version. */
@Composable
fun AboutUsScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // Remembered per context, so the package lookup runs only when the context changes. A missing
    // versionName shows as an empty value.
    val (appName, version) = remember(context) {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        context.applicationInfo.loadLabel(context.packageManager).toString() to info.versionName.orEmpty()
    }
    Column(Modifier.fillMaxSize().background(MyukoTheme.colorScheme.bgColorPage)) {
        NavBar(title = "关于我们", onBack = onBack)
        AboutUsItem("应用名称", appName)
        AboutUsItem("当前版本", version)
    }
}

@Composable
private fun AboutUsItem(title: String, value: String) {
    // The title takes all the width left over via weight(1f), which pushes the value to the row's
    // end.
    Row(Modifier.fillMaxWidth().padding(MyukoTheme.paddings.huge)) {
        Text(title, modifier = Modifier.weight(1f), color = MyukoTheme.colorScheme.textAndIconColorPrimary)
        Text(value, color = MyukoTheme.colorScheme.textAndIconColorSecondary)
    }
}
