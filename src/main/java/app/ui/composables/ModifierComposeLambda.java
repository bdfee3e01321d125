/*
 * Bundles a Modifier, two ints and a selector so that one class can serve as any of thirteen
 * (Composer, Int) call targets. The constructor sets every field once. Each invoke reads kind and
 * forwards the same Modifier and ints, plus the composer and changed value it receives, to exactly
 * one target, and returns that target's result unchanged.
 */
package app.ui.composables;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.yy.myuko.shared.presentation.screen.download.DownloadSelectScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentsPageKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPanelComponentsKt;
import com.yy.myuko.shared.presentation.screen.episode.player.status.PlayerSystemStatusBarKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.DescriptionSheetKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.banner.BannerImageSliderKt;
import com.yy.myuko.shared.presentation.screen.search.component.SearchResultKt;
import com.yy.myuko.shared.presentation.screen.welfare.WelfareContentKt;
import com.yy.myuko.shared.presentation.screen.welfare.component.SignInDialogKt;

import kotlin.jvm.functions.Function2;

/**
 * `(Composer, Int)` callback that captures a `Modifier` and two int flags and
 * forwards them to one of several composables; `kind` selects the target.
 */
public final class ModifierComposeLambda implements Function2 {
    /**
     * Picks the call target in invoke. Values 0 to 11 each pick a listed case, and any other
     * value, negatives included, picks the default.
     */
    public final int kind;
    public final Modifier modifier;
    /**
     * Both int fields are forwarded unchanged, in this order, right after the Modifier in every
     * case; invoke never reads them itself.
     */
    public final int changedBits;
    public final int changedBitsSecond;

    /**
     * Parameters arrive as modifier, changedBits, changedBitsSecond, kind, so kind comes last
     * although it is the first field. A caller that swaps the ints gets a different target, not an
     * error.
     */
    public ModifierComposeLambda(Modifier modifier, int changedBits, int changedBitsSecond, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.changedBitsSecond = changedBitsSecond;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Example: kind 5 calls updateBenefitActiveBanner and kind 6 calls
        // renderBenefitActiveBanner in the same file. Kind 12 and kind 40 both fall through to
        // recomposePanelContent, which sits beside the targets of kinds 10 and 11.
        switch (kind) {
            // On every path composer is cast to Composer and changed to Integer. An argument of
            // another type throws ClassCastException before the target runs, while null passes
            // both casts.
            case 0: return PlayerSystemStatusBarKt.recomposeStatusBar(modifier, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 1: return DescriptionSheetKt.recomposeDragHandle(modifier, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 2: return BannerImageSliderKt.recomposeBannerImageSlider(modifier, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 3: return AndroidCursorHandle_androidKt.e(modifier, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 4: return SearchResultKt.recomposeBottomEndDivider(modifier, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 5: return DownloadSelectScreenKt.updateBenefitActiveBanner(modifier, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 6: return DownloadSelectScreenKt.renderBenefitActiveBanner(modifier, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 7: return CommentsPageKt.recomposeCommentsPage(modifier, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 8: return WelfareContentKt.recomposeWelfareContent(modifier, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 9: return SignInDialogKt.invokeSignInImage(modifier, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 10: return VerticalPanelComponentsKt.recomposePanelComponent(modifier, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 11: return VerticalPanelComponentsKt.recomposePanelRow(modifier, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            default: return VerticalPanelComponentsKt.recomposePanelContent(modifier, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
        }
    }
}
