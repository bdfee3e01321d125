/*
 * Works like the three-field invoker but captures four arguments, primary, secondary, tertiary and
 * callback, plus changedFlags, and dispatches on kind to one of nine Composable call sites.
 * Several constructors fix kind and spread their parameters across the fields so that invoke,
 * reading the fields in each target's order, passes the arguments back in constructor order. Every
 * field is final, and only the Composer and the int given to invoke change between calls.
 */
package app.ui.lambda;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;

import com.yy.myuko.shared.presentation.screen.aboutus.AboutUsKt;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectScreenKt;
import com.yy.myuko.shared.presentation.screen.download.QualitySheetState;
import com.yy.myuko.shared.presentation.screen.feedback.list.FeedbackListScreenKt;
import com.yy.myuko.shared.presentation.screen.feedback.list.FeedbackListUiState;
import com.yy.myuko.shared.presentation.screen.main.home.CategoryContentState;
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.HomeScaffoldKt;
import com.yy.myuko.shared.presentation.screen.main.home.model.CategoryContentUiModel;
import com.yy.myuko.shared.presentation.screen.main.me.MePageKt;
import com.yy.myuko.shared.presentation.screen.splash.SplashConfig;
import com.yy.myuko.shared.presentation.screen.splash.SplashScreenKt;
import com.yy.myuko.shared.presentation.screen.splash.SplashState;
import com.yy.myuko.shared.presentation.screen.splash.component.SplashMediaKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

/**
 * Composable 重组调用器：按构造时给定的 kind 分派到对应的 Composable 函数，
 * 传入构造时捕获的参数与 changedFlags。
 */
public final class ScreenInvoker implements Function2 {

    /**
     * Cases 0 to 7 are explicit. Kind 8, set by the new-user guide constructor, and any other
     * value reach the default branch.
     */
    public final int kind;

    public final Object primary;

    public final Object secondary;

    /**
     * Passed fourth in most kinds, but second in the default branch and third in kinds 2 and 3.
     */
    public final Object tertiary;

    public final Object callback;

    public final int changedFlags;

    /**
     * kind 6：下载选择画质弹窗。
     */
    public ScreenInvoker(QualitySheetState sheetState, Function0 onDismiss, Function1 onContentReady, Function0 onAddCartCallback, int $dirty) {
        // Case 6 reads callback, secondary, tertiary in that order, so the target gets
        // (sheetState, onDismiss, onContentReady, onAddCartCallback) exactly as given here.
        this.kind = 6;
        this.primary = sheetState;
        this.callback = onDismiss;
        this.secondary = onContentReady;
        this.tertiary = onAddCartCallback;
        this.changedFlags = $dirty;
    }

    /**
     * kind 8：启动页媒体（新用户引导）。
     */
    public ScreenInvoker(SplashConfig.NewUserGuide guideConfig, Function3 videoContent, Function3 videoPlayerSlot, Function1 onActivationCheckFailure, int $dirty) {
        // The default branch reads tertiary, callback, secondary, so videoContent, videoPlayerSlot
        // and onActivationCheckFailure arrive in constructor order.
        this.kind = 8;
        this.primary = guideConfig;
        this.tertiary = videoContent;
        this.callback = videoPlayerSlot;
        this.secondary = onActivationCheckFailure;
        this.changedFlags = $dirty;
    }

    public ScreenInvoker(Object primary, Object secondary, Object tertiary, Object callback, int changedFlags, int kind) {
        // Unlike the five-argument form in the three-field invoker, kind comes last and
        // changedFlags second to last.
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * 与通用构造不同：第三个参数存入 callback，第四个存入 tertiary。
     */
    public ScreenInvoker(Object primary, Function1 secondary, Function0 callback, Function tertiary, int changedFlags, int kind) {
        // The Function1 in secondary and the Function0 in callback line up with kinds 0 and 7.
        // tertiary is typed only as kotlin.Function, so its arity is checked by the cast in
        // invoke.
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.callback = callback;
        this.tertiary = tertiary;
        this.changedFlags = changedFlags;
    }

    /**
     * kind 5：我的页。
     */
    public ScreenInvoker(Function0 onAddClick, Function0 onEditClick, Function0 onSortClick, Function0 onRemoveClick, int $dirty) {
        this.kind = 5;
        // All four parameters are Function0, so the placement matters only for order: case 5 reads
        // callback, primary, secondary, tertiary, which reproduces the constructor order.
        this.callback = onAddClick;
        this.primary = onEditClick;
        this.secondary = onSortClick;
        this.tertiary = onRemoveClick;
        this.changedFlags = $dirty;
    }

    /**
     * Casts composer to Composer and unboxes changed, failing with ClassCastException or
     * NullPointerException on a wrong or null value. It returns the target's result.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                return FeedbackListScreenKt.restartFeedbackListScreen(
                        (FeedbackListUiState) primary,
                        (Function1) secondary,
                        (Function0) callback,
                        (Function1) tertiary,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            case 1: {
                return AboutUsKt.restartAboutUsContent(
                        (String) primary,
                        (ImageBitmap) secondary,
                        (String) tertiary,
                        (Function0) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            case 2: {
                return HomeScaffoldKt.restartCategoryContent(
                        (CategoryContentState) primary,
                        (CategoryContentUiModel) secondary,
                        (Function4) tertiary,
                        (Function0) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            case 3: {
                return BasicTextContextMenuProviderKt.a(
                        (Modifier) primary,
                        (ProvidableCompositionLocal) secondary,
                        (Function5) tertiary,
                        (Function2) callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            case 4: {
                // secondary, tertiary and callback pass through as plain Object with no casts.
                return ComposableLambdaImpl.j(
                        (ComposableLambdaImpl) primary,
                        secondary,
                        tertiary,
                        callback,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            case 5: {
                return MePageKt.toolboxCardUpdate(
                        (Function0) callback,
                        (Function0) primary,
                        (Function0) secondary,
                        (Function0) tertiary,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            case 6: {
                return DownloadSelectScreenKt.renderQualitySheetWrapper(
                        (QualitySheetState) primary,
                        (Function0) callback,
                        (Function1) secondary,
                        (Function0) tertiary,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            case 7: {
                return SplashScreenKt.restartSplashScreen(
                        (SplashState) primary,
                        (Function1) secondary,
                        (Function0) callback,
                        (Function0) tertiary,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
            // Places tertiary second and callback third, matching the kind-8 constructor.
            default: {
                return SplashMediaKt.restartNewUserGuideMedia(
                        (SplashConfig.NewUserGuide) primary,
                        (Function3) tertiary,
                        (Function3) callback,
                        (Function1) secondary,
                        changedFlags,
                        (Composer) composer,
                        ((Integer) changed).intValue()
                );
            }
        }
    }
}
