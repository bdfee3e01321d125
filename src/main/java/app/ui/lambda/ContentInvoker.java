/*
 * Holds up to three captured arguments and a captured int. When called as a two-argument Kotlin
 * function with a Composer and a boxed int, it passes them to one of thirty Composable call sites,
 * chosen by kind. Each constructor fixes kind and decides which of primary, secondary and callback
 * receives each argument. invoke then reads those fields in the order its target expects, and for
 * several kinds that order differs from the field order. All fields are final, so repeated
 * invocations reuse the same captured arguments and changedFlags and differ only in the Composer
 * and int supplied per call.
 */
package app.ui.lambda;

import android.view.View;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.yy.myuko.core.ui.foundation.extension.TextFieldSyncEffectKt;
import com.yy.myuko.feature.videoplayer.ui.ControllerVisibility;
import com.yy.myuko.feature.videoplayer.ui.VideoScaffoldKt;
import com.yy.myuko.shared.domain.challenge.ChallengeEvent;
import com.yy.myuko.shared.domain.challenge.ChallengeOverlay;
import com.yy.myuko.shared.domain.coin.model.CoinRecordFilter;
import com.yy.myuko.shared.domain.membership.model.MembershipLevel;
import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveOverlay;
import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveOverlayRequest;
import com.yy.myuko.shared.presentation.screen.auth.forget.ForgetPasswordScreenKt;
import com.yy.myuko.shared.presentation.screen.auth.forget.ForgetPasswordState;
import com.yy.myuko.shared.presentation.screen.auth.forget.ForgetPasswordViewModel;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindEmailOverlay;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindEmailPromptRequest;
import com.yy.myuko.shared.presentation.screen.cast.CastScreenKt;
import com.yy.myuko.shared.presentation.screen.coin.CoinDetailState;
import com.yy.myuko.shared.presentation.screen.coin.GoldCoinDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.feedback.list.FeedbackListScreenKt;
import com.yy.myuko.shared.presentation.screen.feedback.list.FeedbackListUiState;
import com.yy.myuko.shared.presentation.screen.membercenter.MemberCenterScreenKt;
import com.yy.myuko.shared.presentation.screen.profileedit.ProfileEditScreenKt;
import com.yy.myuko.shared.presentation.screen.profileedit.ProfileEditState;
import com.yy.myuko.shared.presentation.screen.search.SearchScreenKt;
import com.yy.myuko.shared.presentation.screen.splash.SplashState;
import com.yy.myuko.shared.presentation.screen.splash.component.SplashContentKt;
import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionScreenKt;
import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionUiState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

/**
 * Composable 重组调用器：按构造时给定的 kind 分派到对应的 Composable 函数，
 * 传入构造时捕获的参数与 changedFlags。
 */
public final class ContentInvoker implements Function2 {

    /**
     * Selects the branch in invoke. Values 0 to 28 each have their own case, and any other value,
     * including 29 or a negative number, falls to the default subscription call. The value must
     * agree with the runtime types stored in the three object fields, because a mismatch surfaces
     * as a ClassCastException only when invoke runs, not at construction.
     */
    public final int kind;

    /**
     * Passed as the first argument in every kind except 14, where secondary comes first and this
     * field second.
     */
    public final Object primary;

    /**
     * Its position varies by kind: second in most cases, but third in kinds 3, 6, 15, 16, 19, 23,
     * 25 and 26, where callback takes the second slot.
     */
    public final Object secondary;

    /**
     * Despite its name, this field is not always a function. Kind 3 casts it to
     * TextContextMenuDataProvider, 6 to Density, 7 to PaddingValues, 14 to
     * ForgetPasswordViewModel, 15 to MembershipLevel, 16 to BindEmailPromptRequest, and 22 and 23
     * to String.
     */
    public final Object callback;

    /**
     * Passed right after the three object arguments in every case, separately from the per-call
     * int that invoke appends last.
     */
    public final int changedFlags;

    /**
     * Takes arguments in the order changedFlags, kind, primary, secondary, callback. It checks
     * neither kind nor the argument types, so a wrong pairing fails later in invoke.
     */
    public ContentInvoker(int changedFlags, int kind, Object primary, Object secondary, Object callback) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * 与五参构造相同，但后两个参数顺序互换；布尔参数仅用于区分重载。
     */
    public ContentInvoker(int changedFlags, int kind, Object primary, Object callback, Object secondary, boolean swapped) {
        this.kind = kind;
        this.primary = primary;
        // This overload accepts callback before secondary, and the boolean is never read. For
        // example, new ContentInvoker(f, 3, session, provider, fn, true) stores provider in
        // callback and fn in secondary, so case 3 passes (session, provider, fn) in the order they
        // were given.
        this.callback = callback;
        this.secondary = secondary;
        this.changedFlags = changedFlags;
    }

    /**
     * kind 14：忘记密码屏幕。
     */
    public ContentInvoker(Function0 onBack, ForgetPasswordState state, ForgetPasswordViewModel viewModel, int changedFlags) {
        this.kind = 14;
        // onBack goes into secondary even though it is the first parameter. Case 14 reads
        // secondary first, so the target still receives (onBack, state, viewModel) in constructor
        // order.
        this.secondary = onBack;
        this.primary = state;
        this.callback = viewModel;
        this.changedFlags = changedFlags;
    }

    /**
     * Casts composer to Composer and unboxes changed. A null changed throws NullPointerException,
     * and a non-Integer throws ClassCastException. Whatever the chosen target returns is passed
     * back unchanged.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                return FeedbackListScreenKt.restartFeedbackListContent(
                        (FeedbackListUiState) primary,
                        (Function0) secondary,
                        (Function1) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            case 1: {
                return AdFreeIncentiveOverlay.restartOverlayContent(
                        (AdFreeIncentiveOverlay) primary,
                        (AdFreeIncentiveOverlayRequest) secondary,
                        (Function1) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            case 2: {
                // The String here comes from secondary, so a caller using the five-argument
                // constructor passes it fourth.
                return CanvasKt.a(
                        (Modifier) primary,
                        (String) secondary,
                        (Function1) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // The TextContextMenuDataProvider is read from callback and passed second, and the
            // Function0 held in secondary goes third.
            case 3: {
                return DefaultTextContextMenuDropdownProvider_androidKt.d(
                        (TextContextMenuSession) primary,
                        (TextContextMenuDataProvider) callback,
                        (Function0) secondary,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // The Function5 and Function2 are told apart only by field position, since both are
            // cast here without checking their parameter types.
            case 4: {
                return BasicTextContextMenuProviderKt.f(
                        (ProvidableCompositionLocal) primary,
                        (Function5) secondary,
                        (Function2) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            case 5: {
                return AndroidSelectionHandles_androidKt.c(
                        (OffsetProvider) primary,
                        (Alignment) secondary,
                        (Function2) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // The View comes first, then the Density stored in callback, then the Function0 from
            // secondary.
            case 6: {
                return ExposedDropdownMenu_androidKt.a(
                        (View) primary,
                        (Density) callback,
                        (Function0) secondary,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // Two Function2 values and a PaddingValues in callback. Swapping primary and secondary
            // at construction would still pass the casts but reorder the slots.
            case 7: {
                return SegmentedButtonKt.i(
                        (Function2) primary,
                        (Function2) secondary,
                        (PaddingValues) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            case 8: {
                return TimePickerDialogKt.c(
                        (Function2) primary,
                        (Function2) secondary,
                        (Function3) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // secondary and callback are passed as plain Object without casts, so any value is
            // accepted at this call site.
            case 9: {
                return ComposableLambdaImpl.l(
                        (ComposableLambdaImpl) primary,
                        secondary,
                        callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // secondary is passed uncast, and only callback must be a Function2.
            case 10: {
                return RetainedValuesStoreRegistry.b(
                        (RetainedValuesStoreRegistry) primary,
                        secondary,
                        (Function2) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // Kinds 11 and 12 share a LifecycleOwner in primary and differ in the scope type held
            // in secondary. Constructing either kind with the other kind's scope fails the cast
            // here.
            case 11: {
                return LifecycleEffectKt.a(
                        (LifecycleOwner) primary,
                        (LifecycleResumePauseEffectScope) secondary,
                        (Function1) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            case 12: {
                return LifecycleEffectKt.f(
                        (LifecycleOwner) primary,
                        (LifecycleStartStopEffectScope) secondary,
                        (Function1) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // The SaveableStateHolder sits in secondary and the Function2 in callback.
            case 13: {
                return NavBackStackEntryProviderKt.c(
                        (NavBackStackEntry) primary,
                        (SaveableStateHolder) secondary,
                        (Function2) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // Reads secondary before primary, matching how the kind-14 constructor stored onBack.
            case 14: {
                return ForgetPasswordScreenKt.restartForgetPasswordContent(
                        (Function0) secondary,
                        (ForgetPasswordState) primary,
                        (ForgetPasswordViewModel) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // The MembershipLevel is read from callback and placed second, ahead of the Function0
            // held in secondary.
            case 15: {
                return MemberCenterScreenKt.restartMembershipLevelContent(
                        (String) primary,
                        (MembershipLevel) callback,
                        (Function0) secondary,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // The BindEmailPromptRequest is held in callback and passed second, and the Function0
            // from secondary goes third.
            case 16: {
                return BindEmailOverlay.restartPromptContent(
                        (BindEmailOverlay) primary,
                        (BindEmailPromptRequest) callback,
                        (Function0) secondary,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // The ControllerVisibility from secondary precedes the Function3 in callback.
            case 17: {
                return VideoScaffoldKt.restartControllerContent(
                        (WindowInsets) primary,
                        (ControllerVisibility) secondary,
                        (Function3) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            case 18: {
                return ChallengeOverlay.restartChallengeContent(
                        (ChallengeOverlay) primary,
                        (ChallengeEvent) secondary,
                        (Function1) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // The Function1 from callback is passed before the Function0 from secondary.
            case 19: {
                return ProfileEditScreenKt.restartProfileEditContent(
                        (ProfileEditState) primary,
                        (Function1) callback,
                        (Function0) secondary,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            case 20: {
                return SearchScreenKt.restartSearchItems(
                        (List) primary,
                        (SoftwareKeyboardController) secondary,
                        (Function1) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // The String in secondary is passed between the TextFieldState and the Function2.
            case 21: {
                return TextFieldSyncEffectKt.restartTextFieldSync(
                        (TextFieldState) primary,
                        (String) secondary,
                        (Function2) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // No function is involved: callback holds the second String, which is passed last
            // after the String from secondary.
            case 22: {
                return CastScreenKt.restartCastIconLabel(
                        (ImageVector) primary,
                        (String) secondary,
                        (String) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // Both String values come from primary and callback, and the Function0 in secondary
            // goes last, so the two strings must be stored in those two fields.
            case 23: {
                return CastScreenKt.restartCastTextAction(
                        (String) primary,
                        (String) callback,
                        (Function0) secondary,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // All three slots are Function2, so only the field each was stored in decides its
            // position.
            case 24: {
                return CastScreenKt.restartCastSlots(
                        (Function2) primary,
                        (Function2) secondary,
                        (Function2) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // Kinds 25 and 26 both pass the CoinDetailState and then the Function1 from callback.
            // They differ in what secondary holds: a FontFamily here, a Function0 in kind 26.
            case 25: {
                return GoldCoinDetailScreenKt.restartCoinDetailWithFont(
                        (CoinDetailState) primary,
                        (Function1) callback,
                        (FontFamily) secondary,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            case 26: {
                return GoldCoinDetailScreenKt.restartCoinDetailContent(
                        (CoinDetailState) primary,
                        (Function1) callback,
                        (Function0) secondary,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // The List cast does not check element types, so a list of the wrong element type is
            // not caught at this point.
            case 27: {
                return GoldCoinDetailScreenKt.restartRecordFilters(
                        (List) primary,
                        (CoinRecordFilter) secondary,
                        (Function1) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // Two Function3 values, kept apart only by being stored in secondary and callback
            // respectively.
            case 28: {
                return SplashContentKt.restartSplashContent(
                        (SplashState) primary,
                        (Function3) secondary,
                        (Function3) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // Reached by every kind outside 0 to 28, so an unexpected kind runs this call and then
            // fails its casts unless the fields happen to match these types.
            default: {
                return SubscriptionScreenKt.restartSubscriptionContent(
                        (SubscriptionUiState) primary,
                        (Function0) secondary,
                        (Function3) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
        }
    }
}
