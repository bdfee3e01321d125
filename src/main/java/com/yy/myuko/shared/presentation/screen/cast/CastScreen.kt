/*
 * Builds the casting screen in Compose. CastScreen gets a CastViewModel created from the session
 * id, video URL and context, collects its state and passes it to CastContent. CastContent sends
 * every user event back up as a CastAction. CastScreen routes Back to the caller's onBack and
 * sends every other action to the view model's dispatchAction. The layout stacks a fixed nav bar
 * over a scrolling area that holds a static two-step guide card and a device section. That
 * section's look depends on the devices list and the isSearching flag.
 */
package com.yy.myuko.shared.presentation.screen.cast

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.yy.myuko.core.system.LocalContext
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.feature.cast.ssdp.AVTransport
import com.yy.myuko.feature.cast.ssdp.DeviceInfo
import com.yy.myuko.feature.cast.ssdp.Endpoints
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.CastScreenDivider
import com.yy.myuko.shared.presentation.res.icon.device
import com.yy.myuko.shared.presentation.res.icon.deviceMirroring
import com.yy.myuko.shared.presentation.res.icon.deviceWifi
import com.yy.myuko.shared.presentation.res.icon.EmptyPlaceholder
import com.yy.myuko.shared.presentation.res.icon.Refresh
import com.yy.myuko.shared.presentation.widget.NavBar
import com.yy.myuko.shared.presentation.widget.SingleText
import com.yy.myuko.shared.presentation.widget.StatusPlaceholder
import com.yy.myuko.shared.presentation.widget.StatusState
import com.yy.myuko.shared.presentation.widget.TitleScaffold
import com.yy.myuko.core.ui.foundation.widgets.RingProgressIndicator

/**
 * Holds no state of its own and reads everything from state. The refresh icon uses a remembered
 * interaction source with indication set to null, so a tap dispatches SearchDevice without a
 * ripple.
 */
@Composable
fun CastContent(
    state: CastState,
    onAction: (CastAction) -> Unit
) {
    CastScaffold(
        topBar = {
            NavBar(title = "投屏", onBack = { onAction(CastAction.Back) }, right = {
                val interactionSource = remember { MutableInteractionSource() }
                Icon(
                    AppIcons.Refresh,
                    null,
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true,
                        onClick = {
                            onAction(CastAction.SearchDevice)
                        }
                    )
                )
            })
        },
        guide = { CastGuideCard() },
        content = {
            TitleScaffold(
                title = {
                    // The title is hidden while the first search is still running.
                    if (!(state.devices.isEmpty() && state.isSearching)) {
                        SingleText(
                            text = "设备选择"
                        )
                    }
                },
                contentPadding = PaddingValues(vertical = MyukoTheme.paddings.huge),
            ) {
                // The order of the branches decides priority. A non-empty list always wins, so a
                // refresh that runs while devices are known keeps the list on screen with no
                // spinner. For example, devices=[], isSearching=true shows the spinner with no
                // title, and devices=[], isSearching=false shows the title and the empty
                // placeholder.
                if (state.devices.isNotEmpty()) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.large),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Each card shows only the name, but its click sends the whole device
                        // object, so the view model gets the full entry it was given.
                        state.devices.forEach { device ->
                            DeviceCard(device.name) {
                                onAction(CastAction.SelectDevice(device))
                            }
                        }

                        // The hint sits inside the list column, so it only appears when at least
                        // one device is shown.
                        SingleText(
                            text = "没有找到设备？尝试右上角刷新",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = MyukoTheme.paddings.huge),
                            textAlign = TextAlign.Center,
                            style = MyukoTheme.typography.bodyMedium.copy(
                                color = MyukoTheme.colorScheme.textAndIconColorAverage
                            )
                        )
                    }
                } else if (state.isSearching) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        // The spinner's size reuses the huge padding token, so it scales with the
                        // theme's spacing rather than a fixed dp value.
                        RingProgressIndicator(
                            modifier = Modifier
                                .padding(end = MyukoTheme.paddings.medium)
                                .size(MyukoTheme.paddings.huge),
                        )

                        SingleText(
                            text = "正在搜索设备...",
                        )
                    }
                } else {
                    // This is reached only when the list is empty and no search is running.
                    StatusPlaceholder(
                        state = StatusState.Empty(
                            icon = AppIcons.EmptyPlaceholder,
                            message = "未找到投屏设备…",
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = MyukoTheme.paddings.massive),
                    )
                }
            }
        }
    )
}

/**
 * The background is drawn with the same shape that the clip uses, so the card is rounded and the
 * click ripple is bounded by that shape. Padding comes after clickable, so the whole padded area
 * responds to taps.
 */
@Composable
private fun DeviceCard(name: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MyukoTheme.colorScheme.bgColorContainer, MyukoTheme.shapes.mediumSmall)
            .clip(MyukoTheme.shapes.mediumSmall)
            .clickable(onClick = onClick)
            .padding(vertical = MyukoTheme.paddings.large, horizontal = MyukoTheme.paddings.huge),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            AppIcons.device,
            null,
            modifier = Modifier
                .padding(end = MyukoTheme.paddings.mediumLarge)
                .size(16.dp)
        )

        SingleText(
            text = name,
            style = MyukoTheme.typography.bodyMedium,
        )
    }
}

/**
 * Static content with two numbered steps and a divider between them. It is internal rather than
 * private, so other code in the module can reuse it.
 */
@Composable
internal fun CastGuideCard() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MyukoTheme.colorScheme.bgColorContainer, MyukoTheme.shapes.mediumSmall)
            .clip(MyukoTheme.shapes.mediumSmall)
            .padding(MyukoTheme.paddings.huge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CastGuideStepRow(
            iconVector = AppIcons.deviceMirroring,
            title = "1、打开智慧电视或盒子",
            desc = "把电视/盒子与手机连接在同一WI-FI下"
        )

        CastGuideDivider()

        CastGuideStepRow(
            iconVector = AppIcons.deviceWifi,
            title = "2、点击手机app投屏按钮",
            desc = "选择搜索到的投屏设备，即可完成投屏操作"
        )
    }
}

/**
 * The 36dp box matches the size of CastGuideIcon, so the divider graphic is centred under the step
 * icons. The 20dp row height sets the gap between the two steps.
 */
@Composable
private fun CastGuideDivider() {
    Row(
        Modifier.height(20.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier.size(36.dp),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                AppIcons.CastScreenDivider,
                null,
                tint = Color.Unspecified,
            )
        }
        // Matches the spacer in CastGuideStepRow so the divider row keeps the same horizontal
        // rhythm.
        Spacer(Modifier.width(MyukoTheme.paddings.large))
    }
}

@Composable
private fun CastGuideStepRow(
    iconVector: ImageVector,
    title: String,
    desc: String,
) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        CastGuideIcon(iconVector)
        Spacer(Modifier.width(MyukoTheme.paddings.large))
        // The weight gives the text column all the width left after the icon and spacer, so long
        // descriptions wrap instead of pushing past the card edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                title,
                style = MyukoTheme.typography.bodyMedium
            )
            Text(
                desc,
                color = MyukoTheme.colorScheme.textAndIconColorAverage,
                style = MyukoTheme.typography.labelLarge
            )
        }
    }
}

/**
 * Draws a 36dp circle with the page colour behind the glyph. The inner padding shrinks the glyph
 * to 36dp minus twice the medium padding.
 */
@Composable
private fun CastGuideIcon(iconVector: ImageVector) {
    Icon(
        iconVector,
        null,
        modifier = Modifier
            .size(36.dp)
            .background(MyukoTheme.colorScheme.bgColorPage, CircleShape)
            .clip(CircleShape)
            .padding(MyukoTheme.paddings.medium),
        tint = MyukoTheme.colorScheme.textAndIconColorSecondary,
    )
}

@Composable
private fun CastScaffold(
    topBar: @Composable () -> Unit,
    guide: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // System bar padding is applied before the background, so this column's colour is drawn only
    // inside the insets, not under the bars.
    Column(
        Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .background(MyukoTheme.colorScheme.bgColorSecondaryPage),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The top bar sits outside the scrolling column, so it stays fixed while the guide and
        // device list scroll.
        topBar()

        // The weight makes this column take exactly the height left under the top bar, which gives
        // verticalScroll bounded constraints. The horizontal padding is applied before the scroll,
        // so it frames the viewport rather than scrolling with the content.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = MyukoTheme.paddings.huge)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            guide()

            content()
        }
    }
}

/**
 * The initializer lambda runs only when no CastViewModel exists yet in the current
 * ViewModelStoreOwner. Because no key is passed, a later call with a different sessionId or
 * videoUrl reuses the existing instance with its original arguments.
 */
@Composable
fun CastScreen(sessionId: String, videoUrl: String, onBack: () -> Unit) {
    val context = LocalContext.current
    val viewModel = viewModel<CastViewModel> {
        CastViewModel(sessionId, videoUrl, context)
    }

    // Collection pauses while the lifecycle is below STARTED, and the delegate triggers
    // recomposition on each new state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    CastContent(
        state = state,
        onAction = { action: CastAction ->
            if (action == CastAction.Back) onBack() else viewModel.dispatchAction(action)
        },
    )
}

/**
 * Builds four entries for indexes 0 to 3. Names run from "客厅电视 1" to "客厅电视 4", and uuids run from
 * uuid-0 to uuid-3. Each name equals its friendlyName and each uuid equals its id. Only the
 * AVTransport endpoint is filled, and the other two are null.
 */
internal val fakeCastDevices: List<CastDeviceInfo> =
    List(4) { index ->
        CastDeviceInfo(
            name = "客厅电视 ${index + 1}",
            uuid = "uuid-$index",
            deviceInfo = DeviceInfo(
                id = "uuid-$index",
                friendlyName = "客厅电视 ${index + 1}",
                manufacturer = "Preview",
                modelName = "Preview Renderer",
                deviceType = "urn:schemas-upnp-org:device:MediaRenderer:1",
                endpoints = Endpoints(AVTransport(), null, null),
            ),
        )
    }
