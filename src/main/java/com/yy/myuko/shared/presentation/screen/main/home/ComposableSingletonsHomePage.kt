/*
 * Holds composable preview bodies for the home page, the continue-watching card, a themed label
 * and the VIP redeem icon, plus no-op callbacks that return Unit. The previews pass these
 * callbacks in, so category changes, item clicks and closes do nothing. previewSaverStateHost
 * composes previewHomePage inside a provider.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.state.LocalSaverStateManager
import com.yy.myuko.core.ui.foundation.state.SaverStateManager
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.domain.playhistory.model.ContinueWatchingItem
import com.yy.myuko.shared.presentation.res.icon.dynamic.VipRedeem1Icon
import com.yy.myuko.shared.presentation.screen.main.MainScreenWidgets
import com.yy.myuko.shared.presentation.widget.SingleText

@Suppress("FunctionName", "ModifierParameterPosition", "UnusedUnaryOperator")
internal object ComposableSingletonsHomePage {
    @Composable
    fun previewHomePage() {
        // HomePage gets 0.dp as its first argument, and its three-argument callback forwards to
        // ignoreCategoryChange, which discards the values.
        MainScreenWidgets.HomePage(0.dp) { categoryId, screenId, screenName ->
            ignoreCategoryChange(categoryId, screenId, screenName)
        }
    }

    @Composable
    fun previewContinueWatchingCard(scope: ColumnScope) {
        // visible is fixed to true, so the card is composed in its shown state.
        ContinueWatchingFloatingCard(
            item = fakeContinueWatchingItem,
            visible = true,
            onItemClick = ::ignoreContinueWatchingItem,
            onClose = ::ignoreAction,
        )
    }

    @Composable
    fun previewSaverStateHost(scope: ColumnScope) {
        // Code inside previewHomePage that reads LocalSaverStateManager gets the SaverStateManager
        // created here.
        CompositionLocalProvider(LocalSaverStateManager provides SaverStateManager()) {
            previewHomePage()
        }
    }

    @Composable
    fun previewThemedLabel() {
        // Only colour and weight are replaced, and all other style values come from the theme's
        // labelMedium.
        SingleText(
            "跳转播放",
            style = MyukoTheme.typography.labelMedium.copy(
                color = MyukoTheme.colorScheme.textAndIconColorAnti,
                fontWeight = FontWeight.Medium,
            ),
        )
    }

    @Composable
    fun previewVipRedeemIcon() {
        VipRedeem1Icon(null, null)
    }

    fun ignoreCategoryChange(
        categoryId: String,
        screenId: Int?,
        screenName: String?,
    ) = Unit

    fun ignoreContinueWatchingItem(item: ContinueWatchingItem) = Unit

    fun ignoreAction() = Unit

    val themedLabelLambda: @Composable () -> Unit = { previewThemedLabel() }
    val vipRedeemIconLambda: @Composable () -> Unit = { previewVipRedeemIcon() }
}
